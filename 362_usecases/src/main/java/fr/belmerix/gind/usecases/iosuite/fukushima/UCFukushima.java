/*
 * Sets up the Fukushima demonstration scenario by filling inherited fields in doInit: display
 * text, an image path, four input model resources, two result models, a default workspace
 * collaboration and a video link. Each model resource pairs a model file with a metamodel file,
 * both looked up through the current thread's context class loader.
 */
package fr.belmerix.gind.usecases.iosuite.fukushima;

import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.usecases.AbstractUsecase;

import java.net.URL;
import java.util.Arrays;

public class UCFukushima extends AbstractUsecase {
    @Override
    public void doInit(String applicationName) throws Exception {
        this.name = "Fukushima";
        this.description = "The Fukushima use case allows us to demonstrate the first features of IO Suite. This use case is optimized for cypher deduction.";
        // The path is rooted at the application name, so "demo" gives
        // "/demo/webjars/gind/usecases/fukushima/Fukushima_nuclear.png".
        this.image = "/" + applicationName + "/webjars/gind/usecases/fukushima/Fukushima_nuclear.png";
        // ClassLoader.getResource returns null rather than throwing when a file is absent, so a
        // missing model or metamodel shows up only later, wherever the URL is used.
        UCResource crisisObjectives = new UCResource(this, "Crisis Objectives", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/fukushima/Fukushima_crisisObjectives.gem"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-objectives/conf/MetaModel.xml"));
        // This resource is built on its own line so that its "IO-TA" action can be added before it
        // goes into the list; the action calls importTwice with this resource's own webjars short
        // path.
        crisisObjectives.getActionsMap().put("IO-TA", "iota.importTwice('" + crisisObjectives.getWebjarsShortPath() + "')");
        // Arrays.asList returns a fixed-size list, so the order here is the order of the
        // resources, and adding or removing items later throws UnsupportedOperationException.
        this.resources = Arrays.asList(new UCResource(this, "Project", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/fukushima/project.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioga/projectMetaModel/MetaModel.xml"),true,true,false), new UCResource(this, "Crisis Context", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/fukushima/Fukushima_crisisContext.gem"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-context/conf/MetaModel.xml")), crisisObjectives, new UCResource(this, "Crisis Partners", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/fukushima/Fukushima_crisisPartners.gem"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-partners/conf/MetaModel.xml")));

        // Both result processes use the same generic-process metamodel.
        this.results =  Arrays.asList(new UCResource(this, "Collaborative Process (Cypher Strategy)", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/fukushima/Fukushima_collaborativeProcess_fromCypherStrategy.pco"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/generic-process/conf/MetaModel.xml")), new UCResource(this, "Collaborative Process (Basic Strategy)", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/fukushima/Fukushima_collaborativeProcess_fromBasicStrategy.pco"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/generic-process/conf/MetaModel.xml")));
        this.defaultCollaboration = new GJaxbCollaboration();
        this.defaultCollaboration.setName("$user.firstname $user.lastname WorkSpace");
        GJaxbCollaboration.KnowledgeSpace space = new GJaxbCollaboration.KnowledgeSpace();
        // This uses the name set at the top of this method, giving "Fukushima KnowledgeSpace".
        space.setName(this.name + " KnowledgeSpace");
        this.defaultCollaboration.getKnowledgeSpace().add(space);
        // An invalid address would make the URL constructor throw MalformedURLException, which
        // leaves doInit through its throws clause.
        setVideoURL(new URL("https://videos.example/download/attachments/11764676/iosuite-fukushima-usecase.mp4"));
    }
}
