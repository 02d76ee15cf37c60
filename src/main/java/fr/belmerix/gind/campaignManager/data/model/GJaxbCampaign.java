package fr.belmerix.gind.campaignManager.data.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

/**
 * A campaign of the campaign manager. Written with no content for the signatures of
 * workflow.generator.AbstractCampaignAnalyzer, which the process generators hand to the workflow
 * engine, until the campaign manager's data is brought in.
 */
public class GJaxbCampaign extends AbstractJaxbObject {
}
