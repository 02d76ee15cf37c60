package fr.belmerix.gind.commons.utils.io.zip;

/**
 * The name some callers import for {@link fr.belmerix.gind.commons.utils.io.GZipUtil}.
 */
public class GZipUtil extends fr.belmerix.gind.commons.utils.io.GZipUtil {
}
