/*
 * Checks that RandomMT gives the same int sequence for the same seed across the refill after 624
 * words, and a different one for another seed. It also checks that setSeed restarts a generator
 * that is already in use, and that its words match MT19937 seeded with 4357.
 */
package jp.co.melvinor.android.jirorockman1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

/**
 * RandomMT's sequences.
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
		// The 700 draws carry the time-seeded generator past a refill, so setSeed has to reset the
		// read position as well as the state.
		draw(timed, 700);
		timed.setSeed(2024);
		assertArrayEquals(first, draw(timed, 1300));
	}

	@Test
	public void wordsAreMT19937sWithTheTwoStepSeeding() {
		// Unsigned words of MT19937 seeded with 4357, the first and the first after the refill.
		int[] values = draw(new RandomMT(4357), 625);
		// randMT returns int, so words above 2^31 - 1 are compared through an int cast of their
		// unsigned value.
		assertEquals((int) 2867219139L, values[0]);
		assertEquals(1585203162, values[1]);
		assertEquals((int) 3113124129L, values[2]);
		assertEquals(1044672925, values[624]);
	}
}
