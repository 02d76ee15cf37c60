package fr.belmerix.gind.infra.jenkins.util;

import java.io.File;

/**
 * A filter over files or directories. Implementations may throw any exception, so callers must
 * handle Exception.
 */
public interface FileAcceptor
{

	/**
	 * Returns true if the provided {@link File} is accepted by the {@link FileAcceptor}. The {@link File} can be an
	 * {@link File#isFile() actual file} or a {@link File#isDirectory() directory}.
	 * 
	 * It is the caller's responsibility to make sure the provided argument is not {@code null}.
	 * 
	 * @param file A non {@code null} {@link File} instance to check
	 * 
	 * @throws Exception Generic exception
	 * 
	 * @return A {@code boolean} determining if the provided {@code file} has been accepted or not.
	 */
	boolean accept(File file) throws Exception;

}
