/*
 * Defines a use-case project that hands a fixed classpath folder to the inherited constructor,
 * leaves the pre-initialisation hook empty and walks the model resources after initialisation.
 */
package fr.belmerix.gind.usecases.iosuite.varflooding;

import fr.belmerix.gind.usecase.GJaxbModelURLType;
import fr.belmerix.gind.usecase.GJaxbResourceType;
import fr.belmerix.gind.usecase.GJaxbResourceURLType;
import fr.belmerix.gind.usecases.RIOAbstractProject;

import java.util.List;

public class RIOUCVarFlooding extends RIOAbstractProject {

	public RIOUCVarFlooding() throws Exception {
		// The path is classpath-relative, under the webjars resources tree.
		super("META-INF/resources/webjars/gind/usecases/var_flooding");
	}

	@Override
	public void beforeInit() throws Exception {
	}

	@Override
	public void afterInit() throws Exception {
		// The double cast through the raw List lets the map's value be used as a list of URL
		// resources with no compile-time type check.
		for (GJaxbResourceURLType rsc : (List<GJaxbResourceURLType>) (List) getMap().get(GJaxbResourceType.MODEL)) {
			GJaxbModelURLType type = (GJaxbModelURLType) rsc;
		}
	}
}
