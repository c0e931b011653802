/*
 * Mersenne Twister generator over a 624-int state, seeded from the clock or from a given int.
 */
package jp.co.melvinor.android.jirorockman1;

class RandomMT {


	private final int N = 624;
	private final int M = 397;
	private final int MATRIX_A = 0x9908b0df; // 係数
	private final int UPPER_MASK = 0x80000000;
	private final int LOWER_MASK = 0x7fffffff;
	private final int TEMPERING_MASK_B = 0x9d2c5680;
	private final int TEMPERING_MASK_C = 0xefc60000;
	private int mti;
	private int[] mt;

	RandomMT() {
		mt = new int[N];
		setSeed((int) (System.currentTimeMillis() & 0x7FFFFFFF)); // 現在時刻を乱数の種にする
		System.gc();
	}

	RandomMT(final int a_seed) {
		mt = new int[N];
		setSeed(a_seed);
	}

	public int randMT() {
		int y;

		int kk;
		int[] mag01 = new int[2];

		mag01[0] = 0x0;
		mag01[1] = MATRIX_A;

		// After all 624 words are used, the state is regenerated in place, with the last passes
		// wrapping around to the array start.
		if (mti >= N) {

			if (mti == N + 1)
				setSeed(4357);

			for (kk = 0; kk < N - M; kk++) {
				y = (mt[kk] & UPPER_MASK) | (mt[kk + 1] & LOWER_MASK);
				mt[kk] = mt[kk + M] ^ (y >>> 1) ^ mag01[y & 0x1];
			}
			for (; kk < N - 1; kk++) {
				y = (mt[kk] & UPPER_MASK) | (mt[kk + 1] & LOWER_MASK);
				mt[kk] = mt[kk + (M - N)] ^ (y >>> 1) ^ mag01[y & 0x1];
			}
			y = (mt[N - 1] & UPPER_MASK) | (mt[0] & LOWER_MASK);
			mt[N - 1] = mt[M - 1] ^ (y >>> 1) ^ mag01[y & 0x1];

			mti = 0;
		}

		// Tempering uses all 32 bits, so results may be negative.
		y = mt[mti++];
		y ^= (y >>> 11);
		y ^= (y << 7) & TEMPERING_MASK_B;
		y ^= (y << 15) & TEMPERING_MASK_C;
		y ^= (y >>> 18);

		return y;
	}

	public void setSeed(int s) {

		for (int i = 0; i < N; i++) {
			// Each word takes the top 16 bits of two successive steps of s = 69069 * s + 1,
			// wrapping on int overflow.
			mt[i] = s & -65536;
			s = 69069 * s + 1;
			mt[i] |= (s & -65536) >>> 16;
			s = 69069 * s + 1;
		}
		mti = N;
	}

}
