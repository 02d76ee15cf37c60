package fr.belmerix.gind.ioda.interceptors;

import fr.belmerix.gind.ioda.IodaCoreModelPopulateInterceptor;
import fr.belmerix.gind.launcher.Configuration;

import javax.xml.namespace.QName;

/**
 * The populate interceptor of the generic functions modeler: its models pass into governance with
 * the core model's cached concepts.
 */
public class IodaGenericFunctionsPopulateInterceptor extends IodaCoreModelPopulateInterceptor {

	public IodaGenericFunctionsPopulateInterceptor(Configuration conf) {
		super(conf);
	}

	@Override
	public QName usedForMetaModel() {
		return new QName("http://fr.belmerix.gind/generic_functions", "Functions");
	}
}
