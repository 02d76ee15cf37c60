/*
 * Holds a single DatatypeFactory, built once when the class loads and reached through
 * getInstance().getDatatypeFactory(). Callers share that one factory instead of building a new one
 * each time.
 */
package fr.belmerix.gind.commons.utils.xml;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;

/**
 * One shared DatatypeFactory (creating one looks it up on the class path each time).
 */
public class DatatypeFactoryHelper {

	private static final DatatypeFactoryHelper INSTANCE = new DatatypeFactoryHelper();

	private final DatatypeFactory datatypeFactory;

	private DatatypeFactoryHelper() {
		try {
			// If no factory implementation can be built, the unchecked wrapper thrown here aborts
			// class initialization, so the class cannot be used at all.
			datatypeFactory = DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			throw new UncheckedException(e);
		}
	}

	public static DatatypeFactoryHelper getInstance() {
		return INSTANCE;
	}

	public DatatypeFactory getDatatypeFactory() {
		return datatypeFactory;
	}
}
