/*
 * Digests the UTF-8 bytes of the text with MD5 and writes them as 32 lowercase hex digits.
 */
package fr.belmerix.gind.commons.utils.crypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;

/**
 * MD5 digests of passwords, as lowercase hexadecimal text.
 */
public class MD5 {

	public static String cryptWithMD5(String text) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected; it is rethrown
			// unchecked.
			throw new UncheckedException(e);
		}
	}
}
