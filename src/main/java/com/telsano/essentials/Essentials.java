/*
 * Static helpers that RSA-encrypt a string under a public key given as a hex modulus and a decimal
 * exponent, turn bytes into lowercase hex, and compute an Adler-32 checksum. getEncryptedString
 * builds the key, appends getRandomNumber(6) to the text, encrypts with OAEP and hex-encodes the
 * result through byteArrayToHexString; key or cipher failures print a stack trace and return null.
 */
package com.telsano.essentials;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.zip.Adler32;
import java.util.zip.Checksum;

import javax.crypto.Cipher;

public class Essentials {
	
	
	public static String getEncryptedString(String requiredString, String modulusString, String publicExponentString) {
		
		// Convert the modulus and public exponent into a BigInteger
		BigInteger modulus = new BigInteger(modulusString, 16);
		// The exponent is parsed as decimal, unlike the modulus, so a value such as "65537" is
		// expected.
		BigInteger pubExponent = new BigInteger(publicExponentString);     

		// Create RSA public key spec So that we can generate a public key object
		RSAPublicKeySpec publicSpec = new RSAPublicKeySpec(modulus, pubExponent);
		
		try {
			
			// Get key factory object for RSA
			KeyFactory factory = KeyFactory.getInstance("RSA");
			PublicKey pub = factory.generatePublic(publicSpec);
			byte[] txt = (requiredString+getRandomNumber(6)).getBytes();

			try {
				
		          // Get Cipher object for RSA encryption
		          Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
		          cipher.init(Cipher.ENCRYPT_MODE, pub);
		          txt = cipher.doFinal(txt);
		          
			} catch (Throwable e) {
				e.printStackTrace();
				
				return null;
			}

			
			// An empty input still gets encrypted with its random suffix, but the result is
			// discarded and "" is returned.
			if (requiredString.equalsIgnoreCase("")) {
				return "";
				
			} else {
				
				return byteArrayToHexString(txt);
			}
		 
		} catch (InvalidKeySpecException e1) {
			e1.printStackTrace();
			
			return null;
			
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
			
			return null;
		}
	}
	
	public static String getRandomNumber(int digits) {
	     String mystring;
	     int ran;
	     
	     if(digits<1)
	             ran=0;
	     else {
	     // For 6 digits this is nextInt(899999) + 100000, giving 100000 to 999998; digits below 1 yield
	     // "0".
	     ran=( new SecureRandom().nextInt(9*(int)Math.pow(10,digits-1)-1)+(int)Math.pow(10,digits-1) );
	     }
	     mystring=String.valueOf(ran);
	     return mystring;
	     
	}
	
	public static String byteArrayToHexString(byte[] b) {
	     int len = b.length;

	     String data = new String();
	     
	     for (int i = 0; i < len; i++){
	    	 
	    	 // Masking with 0xf removes sign extension: byte 0xFF shifts to -1, masks to 15 and
	    	 // prints "f", so each byte always yields exactly two digits.
	    	 data += Integer.toHexString((b[i] >> 4) & 0xf);
	    	 data += Integer.toHexString(b[i] & 0xf);
	     }

	     return data;
	 }
	
	public static String generateCheckSum(String inputData) {
		
		String checkSum = null;
		
		byte bytes[] = inputData.getBytes();
		
		Checksum checksum = new Adler32();
		checksum.update(bytes, 0, bytes.length);
		// Adler-32 is an unsigned 32-bit value held in a long, so the decimal string is never
		// negative.
		long lngChecksum = checksum.getValue();
		
		checkSum = String.valueOf(lngChecksum);
		
		return checkSum;
	}
}
