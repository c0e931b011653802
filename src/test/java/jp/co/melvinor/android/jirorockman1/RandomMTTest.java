package jp.co.melvinor.android.jirorockman1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

/**
 * Job 13: RandomMT's sequences.
 */
public class RandomMTTest {

	private static int[] draw(RandomMT r, int count) {
		int[] values = new int[count];
		for (int i = 0; i < count; i++) {
			values[i] = r.randMT();
		}
		return values;
	}

	@Test
	public void sameSeedGivesTheSameSequencePastTheRefill() {
		int[] first = draw(new RandomMT(2024), 1300);
		assertArrayEquals(first, draw(new RandomMT(2024), 1300));
		// The refill after 624 words gives new numbers, not the first ones again.
		assertFalse(Arrays.equals(Arrays.copyOfRange(first, 0, 624), Arrays.copyOfRange(first, 624, 1248)));
		assertFalse(Arrays.equals(first, draw(new RandomMT(2025), 1300)));

		RandomMT timed = new RandomMT();
		draw(timed, 700);
		timed.setSeed(2024);
		assertArrayEquals(first, draw(timed, 1300));
	}
}
