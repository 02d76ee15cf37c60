/*
 * Builds a workflow-information event from a deployment result by copying the process and service
 * qualified names and the endpoint address, then loading the optional logo as an image.
 */
package fr.belmerix.gind.workflow.deployer.util;

import fr.belmerix.gind.eventcommonsdata.GJaxbWfInformation;
import fr.belmerix.gind.eventcommonsdata.ObjectFactory;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;

import java.awt.Image;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

public class WFEventConvertor {

	public static GJaxbWfInformation createWFInformations(GJaxbDeployResult res) throws Exception {
		ObjectFactory eventCommonsFactory = new ObjectFactory();
		GJaxbWfInformation wfi = new GJaxbWfInformation();
		wfi.setWorkflowQName(res.getProcessQNname());
		wfi.setServiceQName(res.getServiceQNname());
		// The endpoint address goes through the factory because the setter takes a JAXB element.
		wfi.setEndpointAddress(eventCommonsFactory.createGJaxbWfInformationEndpointAddress(res.getProcessEndpointAddress()));
		if (res.getLogo() != null) {
			URL wuri = null;
			// A logo string naming an existing file is read from disk; any other string must parse
			// as a URL, or a MalformedURLException propagates.
			if (new File(res.getLogo()).exists()) {
				wuri = new File(res.getLogo()).toURI().toURL();
			} else {
				wuri = new URL(res.getLogo());
			}
			// Read the image.
			try (InputStream in = wuri.openStream()) {
				// ImageIO.read returns null when no registered reader recognises the stream, so
				// the logo can still end up null.
				Image value = ImageIO.read((in));
				wfi.setServiceLogo(value);
			}
		}
		return wfi;
	}

}
