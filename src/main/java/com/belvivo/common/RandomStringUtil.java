/*
 * Builds random strings from the 62 ASCII letters and digits, drawing each character independently
 * from one shared SecureRandom.
 */
package com.belvivo.common;

import java.security.SecureRandom;

/**
 * Random strings of letters and digits.
 */
public class RandomStringUtil {
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String generateRandomString(int length) {
		StringBuilder s = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each index falls in 0 to 61, so every character is equally likely; a negative length
			// makes the StringBuilder constructor throw.
			s.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return s.toString();
	}
}
