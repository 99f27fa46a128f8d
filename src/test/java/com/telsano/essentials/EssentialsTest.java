/*
 * Tests Essentials against one 2048-bit RSA key pair made once for the class, checking encryption
 * by decrypting with the private key, and checking the random-number, hex and checksum helpers.
 */
package com.telsano.essentials;

import static org.junit.Assert.*;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.HexFormat;

import javax.crypto.Cipher;

import org.junit.BeforeClass;
import org.junit.Test;

public class EssentialsTest {

	private static KeyPair keys;
	private static String modulus;
	private static String exponent;

	@BeforeClass
	public static void generateKeys() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		keys = generator.generateKeyPair();
		RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
		modulus = pub.getModulus().toString(16);
		exponent = pub.getPublicExponent().toString();
	}

	@Test
	public void encryptsTextWithSixDigitsForTheKey() throws Exception {
		String hex = Essentials.getEncryptedString("hello", modulus, exponent);
		// A 2048-bit modulus gives 256 ciphertext bytes, so 512 hex digits.
		assertTrue(hex.matches("[0-9a-f]{512}"));
		Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
		cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
		// The plaintext is the text followed by a six-digit number with no leading zero.
		assertTrue(new String(cipher.doFinal(HexFormat.of().parseHex(hex))).matches("hello[1-9][0-9]{5}"));
		assertNotEquals(hex, Essentials.getEncryptedString("hello", modulus, exponent));
	}

	@Test
	public void encryptionGivesEmptyOrNullWhereItCannot() {
		assertEquals("", Essentials.getEncryptedString("", modulus, exponent));
		// Hex c5 is 197, a modulus far too small to encrypt with, so null comes back.
		assertNull(Essentials.getEncryptedString("hello", "c5", "3"));
		// OAEP with SHA-1 on a 256-byte key fits at most 256 - 2*20 - 2 = 214 bytes, so 300
		// characters fail.
		assertNull(Essentials.getEncryptedString("a".repeat(300), modulus, exponent));
	}

	@Test
	public void randomNumberHasTheDigitsAsked() {
		assertTrue(Essentials.getRandomNumber(6).matches("[1-9][0-9]{5}"));
		assertEquals("0", Essentials.getRandomNumber(0));
	}

	@Test
	public void hexGivesTwoLowercaseDigitsPerByte() {
		// -1 becomes ff through its low byte, and 15 keeps its leading zero as 0f.
		assertEquals("000fff10", Essentials.byteArrayToHexString(new byte[] {0, 15, -1, 16}));
	}

	@Test
	public void checkSumIsAdler32() {
		assertEquals("300286872", Essentials.generateCheckSum("Wikipedia"));
		// Adler-32 starts its sums at A=1 and B=0, so empty input gives 1.
		assertEquals("1", Essentials.generateCheckSum(""));
	}
}
