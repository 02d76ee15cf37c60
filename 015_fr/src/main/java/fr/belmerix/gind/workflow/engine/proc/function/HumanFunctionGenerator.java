/*
 * The constructor reads the node's model properties and turns them into a human task assigned to
 * one user. It marshals that task as the addTaskSync request exposed by the base class getters;
 * the class itself never sends this request. It then starts one background thread that looks the
 * task up at the human task endpoint, retrying briefly. Once the task is found, the thread sends a
 * getResult command carrying the task as JSON to the command endpoint named in the top execution's
 * SOAP header. The thread shares the task, node and execution with the constructor and runs after
 * the constructor has returned.
 */
package fr.belmerix.gind.workflow.engine.proc.function;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.humantask.GJaxbAddTaskSync;
import fr.belmerix.gind.humantask.GJaxbFindTask;
import fr.belmerix.gind.humantask.GJaxbFindTaskResponse;
import fr.belmerix.gind.humantask.GJaxbPriorityType;
import fr.belmerix.gind.humantask.GJaxbProperty;
import fr.belmerix.gind.humantask.GJaxbTask;
import fr.belmerix.gind.humantask.client.HumanTaskClient;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.command.GJaxbGetResult;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.monitoring.interceptor.SOAPSenderMonitoringThreadLocal;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds the addTaskSync request of a human task node and, in the background,
 * waits for the stored task to publish it as a getResult command.
 */
public class HumanFunctionGenerator extends AbstractFunctionGenerator {
    private static Logger LOG = Logger.getLogger(HumanFunctionGenerator.class.getName());

    public HumanFunctionGenerator(Execution execution, Node node,
    		GJaxbUser currentUser) throws Exception {

    	super(execution, node);
    	
    	// Every task field below comes from this node's model properties, which are looked up by
    	// their display names.
    	GJaxbNode model = (GJaxbNode) node.getModel();
    	

        this.operationName = "addTaskSync";
        this.soapAction = "http://www.emac.weltavo.fr/humantask/addTaskSync";
        
        // The human task service address is read from the execution context under the key
        // humantask. It is both this request's endpoint and the address polled later.
        endpointAddress = (String) execution.getContext().get("humantask");
        
        // Only the first entry of the JSON array stored in Attributed to is used. Its firstName,
        // lastName and email keys fill the task's user fields.
        JSONObject attributedTo = new JSONArray(GenericModelHelper.findProperty(
        		"Attributed to", 
        		model.getProperty()).getValue()).getJSONObject(0);

    	String attributeToString = attributedTo.toString();

    	// Placeholders such as ${currentUser}.email are replaced as plain text in the serialized
    	// JSON, which is then parsed again. With no current user, the stored values, placeholders
    	// included, are kept as they are.
    	if (currentUser != null) {
	    	attributeToString = attributeToString.replace("${currentUser}.firstname", currentUser.getFirstname());
	    	attributeToString = attributeToString.replace("${currentUser}.lastname", currentUser.getLastname());
	    	attributeToString = attributeToString.replace("${currentUser}.email", currentUser.getEmail());
	    	
	    	attributedTo = new JSONObject(attributeToString);
    	}
    	

        // A random UUID identifies the task, and the later findTask lookup sends this same task
        // object.
        GJaxbAddTaskSync humanTaskRequest = new GJaxbAddTaskSync();
    	GJaxbTask task = new GJaxbTask();
    	task.setUuid(UUID.randomUUID().toString());
    	task.setUserFirstname(attributedTo.getString("firstName"));
    	task.setUserLastname(attributedTo.getString("lastName"));
    	task.setUserEmail(attributedTo.getString("email"));
        // The three dates are each set to the current time, each from a separately created
        // calendar.
        task.setCreationOrReceptionDate(DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar)GregorianCalendar.getInstance()));
        task.setEarliestStartDate(DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar)GregorianCalendar.getInstance()));
        task.setLatestStartDate(DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar)GregorianCalendar.getInstance()));
    	task.setName(GenericModelHelper.findProperty("name", model.getProperty()).getValue());
        task.setId(model.getId());
    	task.setPriority(GJaxbPriorityType.fromValue(
    			GenericModelHelper.findProperty(
    					"Priority", 
    					model.getProperty()).getValue()));
    	// Cost and duration must parse as doubles, e.g. "2.5". Otherwise parseDouble throws and
    	// the constructor fails before any request is built.
    	task.setCost(Double.parseDouble(
    			GenericModelHelper.findProperty(
    					"cost", 
    					model.getProperty()).getValue()));
    	
    	task.setDuration(Double.parseDouble(
    			GenericModelHelper.findProperty(
    					"duration", 
    					model.getProperty()).getValue()));
        
    	String inputProps = GenericModelHelper.findProperty("Input Properties", model.getProperty()).getValue();

        // Inputs and Outputs are created only when the property holds non-blank JSON, so a task
        // without such properties carries neither element.
        if (inputProps != null && !inputProps.trim().isEmpty()) {
        	task.setInputs(new GJaxbTask.Inputs());

            JSONArray inputProperties = new JSONArray(inputProps);

            addPropertiesToTask(task.getInputs().getProperty(), inputProperties, execution);
        }
        
    	String outputProps = GenericModelHelper.findProperty("Output Properties", model.getProperty()).getValue();

        if (outputProps != null && !outputProps.trim().isEmpty()) {
        	task.setOutputs(new GJaxbTask.Outputs());

            JSONArray outputProperties = new JSONArray(outputProps);

            addPropertiesToTask(task.getOutputs().getProperty(), outputProperties, execution);
	    }
        
        humanTaskRequest.setTask(task);
        
        // Marshall request
        request = SOAJAXBContext.getInstance().marshallAnyElement(humanTaskRequest);
        System.out.println("request: \n" + XMLPrettyPrinter.print(request));
        
        // Create polling
        final String humanTaskAddress = endpointAddress;
        
        // The command endpoint is read from the SOAP header stored in the top parent execution's
        // context. Without that header it stays null, and the getResult command is sent with a
        // null address.
        String soapCommandEndpoint = null;
		SOAPHeader header = (SOAPHeader) execution.getTopParent().getContext().get("soapHeader");
		if (header != null) {
			soapCommandEndpoint = header.getHeaders().get(new QName("http://fr.belmerix.gind/",
					"soapCommandEndpoint"));
		}
		// These final copies let the anonymous Runnable read both addresses.
		final String soapCommandEndpointAddress = soapCommandEndpoint;
        
        // A new single-thread executor runs the polling once. Calling shutdown right after execute
        // lets the queued job finish and the thread end, and the constructor does not wait for it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					HumanTaskClient htClient = new HumanTaskClient(humanTaskAddress);

					GJaxbFindTask htRequest = new GJaxbFindTask();
					htRequest.setTask(task);
					GJaxbFindTaskResponse htResponse = htClient.findTask(htRequest);
					
					GJaxbTask taskFound = htResponse.getTask();
					
					//if taskFound is equals to null, wait again
					int cpt = 0;
					// The first lookup is followed by up to five retries 500 ms apart. That makes
					// at most six findTask calls and about 2.5 s of waiting.
					while (taskFound == null && cpt < 5) {
						System.out.println("Wait task is stored in database");
						Thread.sleep(500);
						htResponse = htClient.findTask(htRequest);
						taskFound = htResponse.getTask();
						cpt++;
					}
					
					// If the task is still missing after the retries, nothing is published and
					// nothing is logged.
					if (taskFound != null) {
						//Build getResult command and publish it
						GJaxbGetResult result = new GJaxbGetResult();
						GJaxbNode jaxbNode = (GJaxbNode)node.getModel();
						// The result is tied to the instance id of the generic model at the top of
						// the node's model tree. Its JSON is the task returned by the service, not
						// the one built here.
						GJaxbGenericModel model = (GJaxbGenericModel)jaxbNode.findTopParent();
						result.setInstanceModelId(model.getInstanceId());
						result.setJsonResult(JSONJAXBContext.getInstance().marshallAnyElement(taskFound));

						Document request = SOAJAXBContext.getInstance().marshallAnyElement(result);
						System.out.println("request: \n" + XMLPrettyPrinter.print(request));
				        // The sender is taken from this execution's context, not the top parent's.
				        // When it is absent, only a warning is logged.
				        SOAPSenderMonitoringThreadLocal sender = (SOAPSenderMonitoringThreadLocal) execution
								.getContext().get("sender");
						
						if (sender != null) {
							Document responseDOM = sender.get().sendSoapRequest(request,
									soapCommandEndpointAddress,
									"http://www.emac.weltavo.fr/modeler/command/getResult");
							
							// A SOAP fault becomes an exception, which the catch below only
							// prints. Nothing is reported back to the workflow.
							if (SOAPHandler.isSoapFault(responseDOM)) {
								throw new Exception("Ws Error:\n"+XMLPrettyPrinter.print(responseDOM));
							}
						} else {
							LOG.warning("Impossible to find sender!!!");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}			
			}
		});
        executor.shutdown();
    }
   
    
    /**
     * Converts each JSON property description into a task property and appends it to the given
     * list in array order. The model part holds the name and current value; the view part
     * describes the form field. Each entry must have the keys name, type, required, readonly,
     * category and defaultValue, or the org.json getters throw.
     */
    private void addPropertiesToTask(List<GJaxbProperty> properties,
    		JSONArray inputProperties, Execution execution){
        
        for (int i = 0; i < inputProperties.length(); i++) {
            JSONObject p = inputProperties.getJSONObject(i);
            
            fr.belmerix.gind.humantask.GJaxbProperty prop = new fr.belmerix.gind.humantask.GJaxbProperty();
            
            prop.setModel(new fr.belmerix.gind.humantask.GJaxbProperty.Model());
            prop.getModel().setProperty(new fr.belmerix.gind.modeler.genericmodel.GJaxbProperty());
            prop.getModel().getProperty().setName(p.getString("name"));
            
            // handle value
            if (execution.getVariableValue(p.getString("name")) != null) {
	            // A value is set only when the execution has a variable of the same name. That
	            // variable's value must be a DOM Element, and only its text content is kept.
	            Element val = (Element)execution.getVariableValue(p.getString("name")).getValue(execution);
	            prop.getModel().getProperty().setValue(val.getTextContent());
            }
            
            // handle form
            prop.setView(new fr.belmerix.gind.humantask.GJaxbProperty.View());
            prop.getView().setProperty(new GJaxbMetaModelPropertyType());
            
            prop.getView().getProperty().setName(p.getString("name"));
            prop.getView().getProperty().setType(GJaxbFormtypeType.fromValue(p.getString("type")));
            // Any casing of yes, e.g. "YES", gives true; any other text gives false.
            prop.getView().getProperty().setRequired(p.getString("required").toLowerCase().equals("yes"));
            prop.getView().getProperty().setReadonly(p.getString("readonly").toLowerCase().equals("yes"));
            prop.getView().getProperty().setCategory(p.getString("category"));
            // Calling get() then toString() also accepts non-string defaults; e.g. the number 3
            // becomes "3".
            prop.getView().getProperty().setDefaultValue(p.get("defaultValue").toString());

            properties.add(prop);
        }
    }
}
