package fr.belmerix.gind.ioda;

import fr.belmerix.gind.launcher.Configuration;

import javax.xml.namespace.QName;

/**
 * The populate interceptor of the crisis partners' models: they pass into governance with the core
 * model's cached concepts.
 */
public class IodaCrisisPartnersPopulateInterceptor extends IodaCoreModelPopulateInterceptor {

	public IodaCrisisPartnersPopulateInterceptor(Configuration conf) {
		super(conf);
	}

	@Override
	public QName usedForMetaModel() {
		return new QName("http://fr.belmerix.gind/crisis_partners", "Partners");
	}
}
