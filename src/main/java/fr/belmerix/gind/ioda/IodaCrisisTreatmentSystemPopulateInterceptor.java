package fr.belmerix.gind.ioda;

import javax.xml.namespace.QName;

/**
 * The populate interceptor of the treatment-system modeler: its models pass into governance with
 * the core model's cached concepts.
 */
public class IodaCrisisTreatmentSystemPopulateInterceptor extends IodaCoreModelPopulateInterceptor {

	@Override
	public QName usedForMetaModel() {
		return new QName("http://fr.belmerix.gind/treatment_system", "TreatmentSystem");
	}
}
