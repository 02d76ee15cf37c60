/*
 * Empty reply to a campaign update: a bare updateCampaignResponse element with no content.
 */
package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The empty type name keeps the type anonymous, so it is reachable only through its root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "updateCampaignResponse")
public class GJaxbUpdateCampaignResponse
    extends AbstractJaxbObject
{


}
