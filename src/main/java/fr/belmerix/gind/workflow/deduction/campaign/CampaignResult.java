package fr.belmerix.gind.workflow.deduction.campaign;

/**
 * What a deduction campaign hands on while it runs: a scenario (a solution found), an error or a
 * progression.
 */
public abstract class CampaignResult {
}
