/*
 * Sets up one fixed use case by assigning three fields inherited from AbstractUsecase: image,
 * resources and results. The image path is built from the application name. The resources list
 * holds 27 UCResource entries, each found on the classpath through the current thread's context
 * class loader. Twenty-one are MODEL entries that pair a content file from the diaghospitalurology
 * webjar folder with a metamodel file. The other six are INTERPRETATION_RULE entries that each
 * name a single XML file from the hellodiag folder. The results list is set to empty.
 */
package fr.belmerix.gind.usecases.iosuite.diaghospitalurology;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

/**
 * Declares no fields of its own. The only behaviour is the doInit override, which works purely by
 * assigning the inherited image, resources and results fields.
 */
public class UCDiagHospitalUrology extends AbstractUsecase {

	/**
	 * Each call replaces image, resources and results wholesale rather than appending, so a second
	 * call rebuilds the same list instead of doubling it. UCResource is built through three
	 * overloads. Project uses a seven-argument form whose flags are true, true, false. The fifteen
	 * .proc process entries use the same form with false, false, false. Context, Objectives,
	 * Functions, Resources and Risks and Strategies use a five-argument form with no flags. The
	 * six rule entries use a four-argument form that has no metamodel URL at all.
	 */
	@Override
	public void doInit(String applicationName) throws Exception {
		// Plain string concatenation puts applicationName in the first path segment, so "demo"
		// gives "/demo/webjars/gind/usecases/diaghospitalurology/Diaghospitalurology.png". A null
		// name produces the literal segment "null" rather than an exception. An empty name yields
		// a path starting with "//".
		image = "/" + applicationName + "/webjars/gind/usecases/diaghospitalurology/Diaghospitalurology" + ".png";

		// ClassLoader.getResource returns null instead of throwing when a path is not on the
		// classpath. A misspelled file name therefore reaches the UCResource constructor as a null
		// URL and is not caught here. Every process entry points at the same generic-process
		// MetaModel.xml, while each of the first six model entries has its own metamodel. Lookups
		// use the calling thread's context class loader, so the URLs depend on the thread that
		// runs doInit. Arrays.asList returns a fixed-size list backed by the array: entries keep
		// the order written here, and calling add or remove on this.resources throws
		// UnsupportedOperationException.
		this.resources = Arrays.asList(
				new UCResource(this, "Project", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/diaghospitalurology/project.xml"),
						Thread.currentThread().getContextClassLoader().getResource(
								"conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"),
						true, true, false)
				, new UCResource(this, "Context",
						ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource(
										"META-INF/resources/webjars/gind/usecases/diaghospitalurology/context.xml"),
						Thread.currentThread().getContextClassLoader().getResource(
								"conf/generated/ioda/conf/generated/crisis-context/conf/MetaModel.xml"))
				, new UCResource(this,
						"Objectives",
						ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource(
										"META-INF/resources/webjars/gind/usecases/diaghospitalurology/objectives.xml"),
						Thread.currentThread().getContextClassLoader().getResource(
								"conf/generated/ioda/conf/generated/crisis-objectives/conf/MetaModel.xml"))
				, new UCResource(this,
						"Functions",
						ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource(
										"META-INF/resources/webjars/gind/usecases/diaghospitalurology/functions.xml"),
						Thread.currentThread().getContextClassLoader().getResource(
								"conf/generated/ioda/conf/generated/crisis-functions/conf/MetaModel.xml"))
				, new UCResource(this,
						"Resources",
						ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource(
										"META-INF/resources/webjars/gind/usecases/diaghospitalurology/resources.xml"),
						Thread.currentThread().getContextClassLoader().getResource(
								"conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml"))
				, new UCResource(this,
						"Risks and Strategies",
						ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource(
										"META-INF/resources/webjars/gind/usecases/diaghospitalurology/risks.xml"),
						Thread.currentThread().getContextClassLoader().getResource(
								"conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml"))
						,new UCResource(this,
						"Process of Steven Fox (location tag 1)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag1_steven_fox.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"Process of Raphael Butler (location tag 9)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag9_raphael_butler.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"Process of Kian Malone (location tag 15)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag15_kian_malone.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"Process of John Martin (location tag 5)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag5_john_martin.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"Process of Benjamin Smith (location tag 7)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag7_benjamin_smith.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"Process of Michael Red (location tag 6)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag6_michael_red.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"Process of Larry Webber (location tag 12)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag12_larry_webber.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"Process of Audrey Parker (location tag 4)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag4_audrey_parker.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"Process of Shane Tatum (location tag 3)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag3_shane_tatum.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"Process of John Finch (location tag 8)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag8_john_finch.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"Process of Lewis Sanchez (location tag 10)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag10_lewis_sanchez.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"Process of Donald Ferdinand (location tag 2)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag2_donald_ferdinand.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"Process of Karl Thomas (location tag 11)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag11_karl_thomas.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"Process of Laura Peterson (location tag 14)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag14_laura_peterson.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"Process of John Qoddous (location tag 13)",
						ResourceType.MODEL,
								Thread.currentThread().getContextClassLoader()
										.getResource(
												"META-INF/resources/webjars/gind/usecases/diaghospitalurology/processes/" +
														"process_location_tag13_john_qoddous.proc"),
								Thread.currentThread().getContextClassLoader().getResource(
										"conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), false, false, false)
				, new UCResource(this,
						"CreateStartEvent",
						ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/hellodiag/interpretationRules/add-start-event.xml"))
				, new UCResource(this,
						"CreateTask",
						ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/hellodiag/interpretationRules/add-task.xml"))
				, new UCResource(this,
						"AddKnownledgeOnTask",
						ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/hellodiag/interpretationRules/add-knownledge-on-task.xml")
				)
				, new UCResource(this,
						"AddKnownledgeOnStartEvent",
						ResourceType.INTERPRETATION_RULE,
						Thread
								.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/hellodiag/interpretationRules/add-knownledge-on-start-event.xml"))
				,
				new UCResource(this,
						"AddKnownledgeOnEndEvent",
						ResourceType.INTERPRETATION_RULE,
						Thread
								.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/hellodiag/interpretationRules/add-knownledge-on-end-event.xml"))
				,
				new UCResource(this,
						"CreateEndEvent",
						ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/hellodiag/interpretationRules/add-end-event.xml")));
		// A zero-length array gives an empty list, so this use case declares no result resources.
		// Like the resources list, it is fixed-size, so a later add on this.results throws
		// UnsupportedOperationException instead of growing the list.
		this.results = Arrays.asList(new UCResource[0]);
	}

}
