package fr.belmerix.gind.campaignManager.data.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

/**
 * A scenario of the campaign manager. Written with no content for the signatures of
 * workflow.generator.AbstractCampaignAnalyzer, which the process generators hand to the workflow
 * engine, until the campaign manager's data is brought in.
 */
public class GJaxbScenario extends AbstractJaxbObject {
}
