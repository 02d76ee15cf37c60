/*
 * Tests how UsecasesManager builds its list of AbstractUsecase objects for an application name,
 * how an AbstractUsecase fills in its name and description when doInit leaves them unset, and how
 * RIOAbstractProject reads its definition and resources from a folder. The first test follows the
 * data from the manager to each use case, then to its resources, then to the JSON the manager
 * prints. The other two tests build anonymous subclasses whose hooks run inside init or the
 * constructor. The RIOAbstractProject constructor must do all the loading, because its getters are
 * called right after `new`.
 */
package fr.belmerix.gind.usecases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.usecase.GJaxbModelURLType;
import fr.belmerix.gind.usecase.GJaxbResourceType;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * The use cases an application lists: found through ServiceLoader and initialised for the
 * application, those the repository has files for read from them, the others listed all the same.
 */
class UsecasesTest {

	/**
	 * Matches on the runtime class name, so a concrete subclass is found by its own name. If the
	 * manager did not load that class, get() throws NoSuchElementException and the test fails at
	 * the lookup.
	 */
	private static AbstractUsecase find(UsecasesManager manager, String className) {
		return manager.getUsecases().stream().filter(uc -> uc.getClass().getName().equals(className)).findFirst().get();
	}

	/**
	 * Keeps the resources in list order, so the assertions check the order as well as the names.
	 */
	private static List<String> names(List<AbstractUsecase.UCResource> resources) {
		return resources.stream().map(AbstractUsecase.UCResource::getName).collect(Collectors.toList());
	}

	@Test
	void theManagerFindsAndInitialisesTheUseCasesOfAnApplication() throws Exception {
		// The application name "app" becomes the prefix of the image paths in the JSON, as in
		// "/app/webjars/gind/usecases/helloworld/helloworld.png".
		UsecasesManager manager = new UsecasesManager("app");

		// the helloworld files are shipped: their models are read
		AbstractUsecase helloworld = find(manager, "fr.belmerix.gind.usecases.prorisksuite.helloworld.UCHelloWorld");
		assertEquals(Arrays.asList("Project", "Resources", "Risks and Strategies", "Tasks processus"), names(helloworld.getResources()));
		// The names and categories are checked separately because the fourth differs: the name is
		// "Tasks processus" and the category is "Tasks".
		assertEquals(Arrays.asList("Project", "Resources", "Risks and Strategies", "Tasks"),
				helloworld.getResources().stream().map(AbstractUsecase.UCResource::getCategory).collect(Collectors.toList()));
		AbstractUsecase.UCResource project = helloworld.getResources().get(0);
		assertTrue(project.isSelected() && project.isDisabled() && !project.isFreeze());
		// The action points to the webjars path of the same project.xml that the second test loads
		// from the classpath under META-INF/resources.
		assertEquals("file.import('/webjars/gind/usecases/helloworld/project.xml')", project.getActionsMap().get("default"));
		assertEquals("HelloWorld KnowledgeSpace", helloworld.getDefaultCollaboration().getKnowledgeSpace().get(0).getName());

		// a use case whose files are lacking is listed, its resources without URL
		AbstractUsecase crane = find(manager, "fr.belmerix.gind.usecases.iosuite.crane.UCCrane");
		assertEquals("Project", crane.getResources().get(0).getName());
		assertTrue(crane.getResources().stream().allMatch(rsc -> rsc.getUrl() == null));
		// No files were read for this use case, so nothing sets its name and it stays null.
		assertNull(crane.getName());

		// The array keeps the order of getUsecases(), so an index from one list finds the same use
		// case in the other.
		JSONArray list = manager.getUsecasesInJSON();
		assertEquals(manager.getUsecases().size(), list.length());
		JSONObject json = list.getJSONObject(manager.getUsecases().indexOf(helloworld));
		assertEquals("/app/webjars/gind/usecases/helloworld/helloworld.png", json.getString("image"));
		// Index 3 is the fourth resource; its JSON name matches the model name, not the category.
		assertEquals("Tasks processus", json.getJSONArray("resources").getJSONObject(3).getString("name"));
	}

	@Test
	void aNameTheUseCaseLeavesUnsetIsReadFromItsProject() throws Exception {
		// The override sets only the resources field and leaves name and description to init.
		AbstractUsecase uc = new AbstractUsecase() {
			@Override
			public void doInit(String applicationName) throws Exception {
				resources = Arrays.asList(new UCResource(this, "Project", ResourceType.MODEL, Thread.currentThread().getContextClassLoader()
						.getResource("META-INF/resources/webjars/gind/usecases/helloworld/project.xml"), null, true, true, false));
			}
		};
		// After init, the name and description come from the project model at the resource URL,
		// because doInit set neither.
		uc.init("app");
		assertEquals("HelloWorld", uc.getName());
		assertTrue(uc.getDescription().startsWith("A sample example"));
	}

	@Test
	void aProjectIsLoadedFromItsFolders() throws Exception {
		// The constructor alone loads the folder and runs beforeInit; no other call comes before
		// the assertions.
		RIOAbstractProject project = new RIOAbstractProject("usecases/sample") {
			@Override
			public void beforeInit() throws Exception {
				// This flag is read back below, which shows that beforeInit ran on the definition
				// read from the folder.
				usecaseDef.setIsDefaultReferenceUsecase(true);
			}

			@Override
			public void afterInit() throws Exception {
			}
		};
		assertEquals("Sample", project.getUsecaseDef().getName());
		assertTrue(project.getUsecaseDef().isIsDefaultReferenceUsecase());
		// The project is the first MODEL entry in the map of resources by type.
		assertEquals(project.getProject(), project.getMap().get(GJaxbResourceType.MODEL).get(0));
		assertTrue(project.getProject().isDisabled());
		// The lookup takes both the name and the type; a model resource comes back as
		// GJaxbModelURLType, which carries its category and status.
		GJaxbModelURLType objectives = (GJaxbModelURLType) project.findResourceByName("freezed_objectives", GJaxbResourceType.MODEL);
		assertEquals("Objectives", objectives.getCategory());
		assertEquals(GJaxbStatusType.FREEZE, objectives.getStatus());
		assertEquals("alert", project.getMap().get(GJaxbResourceType.CEP_RULE).get(0).getName());
		// A type with no resources maps to an empty list rather than a missing key, so get() is
		// used here without a null check.
		assertTrue(project.getMap().get(GJaxbResourceType.ML_RULE).isEmpty());

		// a project whose folder is lacking has no resources
		RIOAbstractProject lacking = new RIOAbstractProject("usecases/lacking") {
			@Override
			public void beforeInit() throws Exception {
			}

			@Override
			public void afterInit() throws Exception {
			}
		};
		// A missing folder gives a null project and an empty resource list instead of an
		// exception.
		assertNull(lacking.getProject());
		assertTrue(lacking.getResources().isEmpty());
	}
}
