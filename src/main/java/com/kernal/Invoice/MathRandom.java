package com.kernal.Invoice;

import java.util.Random;

/**
 * Weighted random draw used to show the "licence expired" reminder only now and then: 5 comes out
 * one time in ten.
 */
public class MathRandom {

	/** Chance of each value 0..5, in that order; they add up to 1. */
	private static final double[] WEIGHTS = { 0.2, 0.2, 0.2, 0.2, 0.1, 0.1 };

	private Random random = new Random();

	public int PercentageRandom() {
		double r = random.nextDouble();
		double sum = 0;
		for (int i = 0; i < WEIGHTS.length; i++) {
			sum += WEIGHTS[i];
			if (r < sum) {
				return i;
			}
		}
		return WEIGHTS.length - 1;
	}
}
