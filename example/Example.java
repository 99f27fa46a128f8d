/*
 * Generates a 2048-bit RSA key pair, then for each argument passes the public key to
 * Essentials.getEncryptedString, decrypts the hex result with the private key and prints it with
 * the argument's Essentials.generateCheckSum.
 */
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.HexFormat;

import javax.crypto.Cipher;

import com.telsano.essentials.Essentials;

// Stands in for the server: makes a key pair, encrypts each argument for it and decrypts it again.
public class Example {

	public static void main(String[] args) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keys = generator.generateKeyPair();
		RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
		Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
		cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
		for (String text : args) {
			// The modulus goes in as hexadecimal digits and the exponent as decimal.
			String hex = Essentials.getEncryptedString(text, pub.getModulus().toString(16), pub.getPublicExponent().toString());
			System.out.println("encrypted: \"" + hex + "\"");
			// An empty argument yields an empty string, which holds no ciphertext to decrypt.
			if (!hex.isEmpty())
				System.out.println("decrypted: " + new String(cipher.doFinal(HexFormat.of().parseHex(hex))));
			System.out.println("checksum:  " + Essentials.generateCheckSum(text));
		}
	}
}
