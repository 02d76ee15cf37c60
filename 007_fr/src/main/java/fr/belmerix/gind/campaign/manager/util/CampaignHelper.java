/*
 * Registers a named metric on a campaign by appending it to the experimental plan and, for DOUBLE
 * or INT types, adding a matching numerical statistic whose min, max and average start at zero.
 */
package fr.belmerix.gind.campaign.manager.util;

import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbExperimentalPlan;
import fr.belmerix.gind.campaignManager.data.GJaxbMetricType;
import fr.belmerix.gind.campaignManager.data.GJaxbNumericValue;
import fr.belmerix.gind.campaignManager.data.GJaxbStatistic;
import fr.belmerix.gind.campaignManager.data.GJaxbTypeType;

public class CampaignHelper {

	public static void addMetricType(GJaxbCampaign campaign, String name, GJaxbTypeType type) {
		GJaxbMetricType metric = new GJaxbMetricType();
		metric.setName(name);
		metric.setType(type);
		// The plan is created on first use, so a campaign without one can still take its first
		// metric.
		if (!campaign.isSetExperimentalPlan()) {
			campaign.setExperimentalPlan(new GJaxbExperimentalPlan());
		}
		campaign.getExperimentalPlan().getMetricType().add(metric);

		// Only numeric types get a statistic entry; other types are recorded in the plan alone.
		// Nothing checks for an existing name, so two calls with one name append twice to both
		// lists.
		if (GJaxbTypeType.DOUBLE.equals(type) || GJaxbTypeType.INT.equals(type)) {
			if (campaign.getStatistic() == null) {
				campaign.setStatistic(new GJaxbStatistic());
			}
			GJaxbStatistic.NumericalMetric numMetric = new GJaxbStatistic.NumericalMetric();
			numMetric.setName(name);
			// DOUBLE seeds all three values as 0.0 doubles, while the INT branch below seeds them
			// as 0 ints.
			if (GJaxbTypeType.DOUBLE.equals(type)) {
				numMetric.setMin(new GJaxbNumericValue());
				numMetric.getMin().setValueDouble(0.0);
				numMetric.setMax(new GJaxbNumericValue());
				numMetric.getMax().setValueDouble(0.0);
				numMetric.setAverage(new GJaxbNumericValue());
				numMetric.getAverage().setValueDouble(0.0);
			} else if (GJaxbTypeType.INT.equals(type)) {
				numMetric.setMin(new GJaxbNumericValue());
				numMetric.getMin().setValueInt(0);
				numMetric.setMax(new GJaxbNumericValue());
				numMetric.getMax().setValueInt(0);
				numMetric.setAverage(new GJaxbNumericValue());
				numMetric.getAverage().setValueInt(0);
			}
			campaign.getStatistic().getNumericalMetric().add(numMetric);

		}

	}
}
