/*
 * Extends RIOAbstractUsecase with two hooks: beforeInit sets rootDirectory to a webjars resource
 * path, and afterInit is empty.
 */
package fr.belmerix.gind.usecases.iosuite.hellocosmetic;

import fr.belmerix.gind.usecases.RIOAbstractUsecase;

public class RIOUCHelloCosmetic  extends RIOAbstractUsecase {	

	public void beforeInit() throws Exception {
		this.rootDirectory = "META-INF/resources/webjars/gind/usecases/hellocosmetic/";
	}

	public void afterInit() throws Exception {
	
	}

	
}
