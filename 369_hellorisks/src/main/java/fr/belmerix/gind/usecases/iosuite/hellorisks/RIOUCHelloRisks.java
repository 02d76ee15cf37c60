/*
 * Sets the inherited rootDirectory to a webjar resource path in the beforeInit hook, and leaves
 * afterInit empty.
 */
package fr.belmerix.gind.usecases.iosuite.hellorisks;

import fr.belmerix.gind.usecases.RIOAbstractUsecase;

public class RIOUCHelloRisks extends RIOAbstractUsecase{
	
	@Override
	public void beforeInit() throws Exception {
		this.rootDirectory = "META-INF/resources/webjars/gind/usecases/hellorisks/";
	}
	
	@Override
	public void afterInit() throws Exception{
		
		
	}

}
