/*
 * Defines a use case that stores a deduction strategy in the inherited context when constructed,
 * then fills in the inherited name, description, image path, input resources, results, default
 * collaboration and video link in doInit. The strategy does not depend on the application name, so
 * it is in place before doInit runs. Each resource is located through the current thread's context
 * class loader and pairs a model file with a metamodel file.
 */
package fr.belmerix.gind.usecases.iosuite.nrbc;

import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.usecases.AbstractUsecase;
import fr.belmerix.gind.workflow.deduction.SatisfactionStrategyDeduction;

import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;

public class UCNRBC extends AbstractUsecase {

    /**
     * Names the strategy by the simple class name of SatisfactionStrategyDeduction, so the stored
     * name follows that class if it is renamed.
     */
    public UCNRBC() {
        JSONObject deductionStrategy = new JSONObject();
        deductionStrategy.put("name", SatisfactionStrategyDeduction.class.getSimpleName());
        // The priority order is stored as one string holding a JSON array, not as a parsed array.
        // It has ten entries, eight of type Emerging Risk and two of type Effect, each carrying a
        // name and an object id.
        deductionStrategy.put("priorityOrder", "[{\"name\":\"NotBeingAbleToCoordinate\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_e46b91ff-b469-6348-8a92-920c2f47e2b0\"}},{\"name\":\"InternalContamination\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_a70c194f-a7e7-5638-8a41-45a6775dcb1f\"}},{\"name\":\"OutsideContamination\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_e2285511-7186-82fb-0915-c90f80f184de\"}},{\"name\":\"NotHavingAccessToDecontaminationTools\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_c3370f52-36f1-85c5-67c3-0c97cf6e38ba\"}},{\"name\":\"ForgetVictimsInTheRedZone\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_74fd8251-44fd-f690-64da-35815f2d420e\"}},{\"name\":\"TwoContaminationLevels\",\"type\":\"Effect\",\"object\":{\"id\":\"node_f97977c5-9948-ade3-f3b5-659c9414348c\"}},{\"name\":\"ContaminatedPeople\",\"type\":\"Effect\",\"object\":{\"id\":\"node_33c96096-92b3-157c-4ba4-5e61287dadad\"}},{\"name\":\"MixUpVictims\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_94a1218b-949e-191e-27c7-886beaeb5881\"}},{\"name\":\"NotBeeingAbleToCureSymptoms\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_57838e81-9981-62a2-d7d7-a384961981ba\"}},{\"name\":\"SequesterCuredVictims\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_cf3306eb-73fb-79c1-36d6-35737880d5b4\"}}]");
        // Stored under the key deductionStrategy in the context inherited from the base class.
        getContext().put("deductionStrategy", deductionStrategy);
    }

    @Override
    public void doInit(String applicationName) throws Exception {
        this.name = "NRBC";
        this.description = "The NRBC use case allows us to demonstrate an example about Nuclear, Radiologic, Bacteriologic and Chemistry crisis in IO-SUITE. This use case is optimized for basic deduction.";
        // For an application name of app, this gives /app/webjars/gind/usecases/nrbc/Nrbc.jpg.
        this.image = "/" + applicationName + "/webjars/gind/usecases/nrbc/Nrbc.jpg";

        // Built before the list so that its actions map can be extended first.
        UCResource crisisObjectives = new UCResource(this, "Crisis Objectives", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/nrbc/Nrbc_crisisObjectives.gem"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-objectives/conf/MetaModel.xml"));
        // Maps the IO-TA key to a script call that passes this resource's webjars short path as a
        // single-quoted string argument.
        crisisObjectives.getActionsMap().put("IO-TA", "iota.importTwice('" + crisisObjectives.getWebjarsShortPath() + "')");
        
        // Only the Project resource uses the longer constructor with the three flags true, true,
        // false. Arrays.asList returns a fixed-size list, so entries cannot be added to or removed
        // from it later.
        this.resources = Arrays.asList(
        		new UCResource(this, "Project", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/nrbc/project.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioga/conf/generated/ioga/projectMetaModel/commonsProjectMetaModel/MetaModel.xml"), true, true, false), 
        		new UCResource(this, "Crisis Context", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/nrbc/Nrbc_crisisContext.gem"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-context/conf/MetaModel.xml")),
        		crisisObjectives,       		
        		new UCResource(this, "Crisis Partners", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/nrbc/Nrbc_crisisPartners.gem"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-partners/conf/MetaModel.xml"))
        	) ;
        this.results = Arrays.asList(
                new UCResource(this, "Collaborative Process (Cypher Strategy)", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/nrbc/Nrbc_collaborativeProcess_fromCypherStrategy.pco"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/generic-process/conf/MetaModel.xml"))
        );

        // The $user placeholders are kept literally in the name and are not filled in here.
        this.defaultCollaboration = new GJaxbCollaboration();
        this.defaultCollaboration.setName("$user.firstname $user.lastname WorkSpace");

        GJaxbCollaboration.KnowledgeSpace space = new GJaxbCollaboration.KnowledgeSpace();
        // Depends on the name set above, giving NRBC KnowledgeSpace.
        space.setName(this.name + " KnowledgeSpace");
        this.defaultCollaboration.getKnowledgeSpace().add(space);
        
        
        // The URL constructor may throw MalformedURLException, which the throws Exception clause
        // of doInit covers.
        this.setVideoURL(new URL("https://videos.example/download/attachments/15106364/usecase-nrbc.mp4"));
    }    
}
