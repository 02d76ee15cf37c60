/*
 * Prepares a human-task call for a workflow node and, in the background, pushes the created task
 * to a web client. The constructor reads the node's model properties: assignee, name, priority,
 * cost, duration, and input and output form fields. It builds an addTaskSync request for the
 * human-task endpoint taken from the execution context and stores it, with the operation name and
 * SOAP action, in inherited fields. It then starts a thread that polls the human-task service
 * until the task appears and sends it as JSON to the websocket command endpoint named in the top
 * execution's SOAP header.
 */
package fr.belmerix.gind.workflow.engine.prio.function;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DatatypeFactoryHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.humantask.GJaxbAddTaskSync;
import fr.belmerix.gind.humantask.GJaxbFindTask;
import fr.belmerix.gind.humantask.GJaxbFindTaskResponse;
import fr.belmerix.gind.humantask.GJaxbPriorityType;
import fr.belmerix.gind.humantask.GJaxbProperty;
import fr.belmerix.gind.humantask.GJaxbTask;
import fr.belmerix.gind.humantask.client.HumanTaskClient;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.websocket.command.GJaxbGetResult;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.proc.function.AbstractFunctionGenerator;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class HumanFunctionGenerator extends AbstractFunctionGenerator {

	private static Logger LOG = LoggerFactory.getLogger(HumanFunctionGenerator.class.getName());

	/**
	 * The node model must hold properties named Attributed to, name, Priority, Input Properties
	 * and Output Properties, since their lookups are used without a null check; cost and duration
	 * are optional.
	 */
	public HumanFunctionGenerator(Execution execution, Node node, GJaxbUser currentUser) throws Exception {
		super(execution, node);
		GJaxbNode model = (GJaxbNode) node.getModel();

		operationName = "addTaskSync";
		soapAction = "http://www.emac.weltavo.fr/humantask/addTaskSync";
		// The human-task endpoint comes from the execution context entry humantask and is reused
		// by the background poll.
		endpointAddress = (String) execution.getContext().get("humantask");

		// Get the Attributed to
		JSONObject attributedTo = new JSONArray(GenericModelHelper.findProperty("Attributed to", model.getProperty()).getValue()).getJSONObject(0);

		// Only the first assignee in the JSON array is used, and its text form lets the
		// placeholders be substituted as plain strings.
		String attributeToString = attributedTo.toString();

		// Replace ${currentUser} placeholders with the current user's data
		if (currentUser != null) {
			// E.g. a firstName value of ${currentUser}.firstname becomes the user's first name;
			// without a current user the placeholders stay as literal text.
			attributeToString = attributeToString.replace("${currentUser}.firstname", currentUser.getFirstname());
			attributeToString = attributeToString.replace("${currentUser}.lastname", currentUser.getLastname());
			attributeToString = attributeToString.replace("${currentUser}.email", currentUser.getEmail());
			attributedTo = new JSONObject(attributeToString);
		}

		GJaxbAddTaskSync humanTaskRequest = new GJaxbAddTaskSync();
		GJaxbTask task = new GJaxbTask();
		task.setUuid(UUID.randomUUID().toString());
		// getString throws JSONException if firstName, lastName or email is missing from the
		// assignee.
		task.setUserFirstname(attributedTo.getString("firstName"));
		task.setUserLastname(attributedTo.getString("lastName"));
		task.setUserEmail(attributedTo.getString("email"));
		// The creation, earliest and latest start dates each read the current time separately, so
		// they can differ by a few milliseconds.
		task.setCreationOrReceptionDate(DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()));
		task.setEarliestStartDate(DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()));
		task.setLatestStartDate(DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()));
		task.setName(GenericModelHelper.findProperty("name", model.getProperty()).getValue());
		task.setId(model.getId());

		// fromValue maps the stored text to the generated enum and throws IllegalArgumentException
		// for text outside its values.
		task.setPriority(GJaxbPriorityType.fromValue(GenericModelHelper.findProperty("Priority", model.getProperty()).getValue()));

		// Set cost in the model if exists
		if (GenericModelHelper.findProperty("cost", model.getProperty()) != null) {

			// cost value is stored as JSONArray
			String costProp = GenericModelHelper.findProperty("cost", model.getProperty()).getValue();
			// The first entry's value string is parsed, e.g. [{"value":"12.5"}] gives cost 12.5;
			// an empty array or a missing property gives 0.0, and non-numeric text throws
			// NumberFormatException.
			JSONArray costPropArray = new JSONArray(costProp);

			if (costPropArray.length() > 0) {
				JSONObject costPropObj = costPropArray.getJSONObject(0);
				Double taskCost = Double.parseDouble(costPropObj.getString("value"));
				task.setCost(taskCost);
			} else {
				task.setCost(0.0);
			}
		} else {
			task.setCost(0.0);
		}

		// Set duration in the model if exists
		if (GenericModelHelper.findProperty("duration", model.getProperty()) != null) {

			// duration value is stored as JSONArray
			String durationProp = GenericModelHelper.findProperty("duration", model.getProperty()).getValue();
			// Handled like cost: the first entry's value is parsed as a double, or 0.0 when the
			// property is missing or empty.
			JSONArray durationPropArray = new JSONArray(durationProp);

			if (durationPropArray.length() > 0) {
				JSONObject durationPropObj = durationPropArray.getJSONObject(0);
				Double taskDuration = Double.parseDouble(durationPropObj.getString("value"));
				task.setDuration(taskDuration);
			} else {
				task.setDuration(0.0);
			}
		} else {
			task.setDuration(0.0);
		}

		// InputProperties
		String inputProps = GenericModelHelper.findProperty("Input Properties", model.getProperty()).getValue();
		// A null or blank value leaves the task without an Inputs element; otherwise each JSON
		// entry becomes one input property.
		if (inputProps != null && !inputProps.trim().isEmpty()) {
			task.setInputs(new GJaxbTask.Inputs());
			JSONArray inputProperties = new JSONArray(inputProps);
			addPropertiesToTask(task.getInputs().getProperty(), inputProperties, execution);
		}

		// Output properties
		String outputProps = GenericModelHelper.findProperty("Output Properties", model.getProperty()).getValue();
		// Same rule for outputs: the Outputs element exists only when the property text is not
		// blank.
		if (outputProps != null && !outputProps.trim().isEmpty()) {
			task.setOutputs(new GJaxbTask.Outputs());
			JSONArray outputProperties = new JSONArray(outputProps);
			addPropertiesToTask(task.getOutputs().getProperty(), outputProperties, execution);
		}

		humanTaskRequest.setTask(task);

		// The marshalled request goes into the inherited request field alongside operationName,
		// soapAction and endpointAddress.
		request = XMLJAXBContext.getInstance().marshallAnyElement(humanTaskRequest);

		// Non blocking: wait until the task is known by the HumanTask service, then
		// send it to the web client
		final String humanTaskAddress = endpointAddress;
		// The websocket endpoint is read from the soapHeader in the top parent execution's context
		// and stays null when no header is present.
		String websocketCommandSOAPEndpoint = null;
		SOAPHeader header = (SOAPHeader) execution.getTopParent().getContext().get("soapHeader");
		if (header != null) {
			websocketCommandSOAPEndpoint = header.getHeaders().get(new QName("http://fr.belmerix.gind/", "websocketCommandSOAPEndpoint"));
		}
		final String soapCommandEndpointAddress = websocketCommandSOAPEndpoint;
		// The poll runs on its own thread so the constructor returns at once; shutdown lets that
		// task finish without blocking here.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					// This sender has no interceptors and is used only for the single getResult
					// call.
					SOAPSender senderWithoutMonitoring = new SOAPSender(new SOAPInterceptor[0]);

					HumanTaskClient htClient = new HumanTaskClient(humanTaskAddress);
					GJaxbFindTask htRequest = new GJaxbFindTask();
					htRequest.setTask(task);
					GJaxbFindTaskResponse htResponse = htClient.findTask(htRequest);
					GJaxbTask taskFound = htResponse.getTask();
					// After the first lookup there are up to five retries 500 ms apart, so at most
					// about 2.5 s of sleeping before it gives up without sending.
					int cpt = 0;
					while (taskFound == null && cpt < 5) {
						Thread.sleep(500);
						htResponse = htClient.findTask(htRequest);
						taskFound = htResponse.getTask();
						cpt++;
					}
					if (taskFound != null) {
						GJaxbNode jaxbNode = (GJaxbNode) node.getModel();
						// The websocket id is the instance id of the top-level generic model that
						// contains the node.
						GJaxbGenericModel model = (GJaxbGenericModel) jaxbNode.findTopParent();

						GJaxbGetResult result = new GJaxbGetResult();
						result.setWebsocketId(model.getInstanceId());
						// The JSON sent is the task as returned by the service, not the locally
						// built one.
						result.setJsonResult(JSONJAXBContext.getInstance().marshallAnyElement(taskFound));
						Document request = XMLJAXBContext.getInstance().marshallAnyElement(result);
						Document responseDOM = senderWithoutMonitoring.sendSoapRequest(request, soapCommandEndpointAddress,
								"http://www.emac.weltavo.fr/websocket/command/getResult");
						// A SOAP fault from the command endpoint becomes an exception that is only
						// printed, like every other failure in this task.
						if (SOAPHandler.isSoapFault(responseDOM)) {
							throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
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
	 * Appends one property per JSON entry; each entry needs name, type, required, readonly,
	 * category and defaultValue, or getString and get throw JSONException.
	 */
	private void addPropertiesToTask(List<GJaxbProperty> properties, JSONArray inputProperties, Execution execution) {
		for (int i = 0; i < inputProperties.length(); i++) {
			JSONObject p = inputProperties.getJSONObject(i);
			GJaxbProperty prop = new GJaxbProperty();

			prop.setModel(new GJaxbProperty.Model());
			prop.getModel().setProperty(new fr.belmerix.gind.modeler.genericmodel.GJaxbProperty());
			prop.getModel().getProperty().setName(p.getString("name"));
			// The value is filled only when the execution has a variable of the same name; its
			// value is cast to a DOM element and its text content is taken.
			if (execution.getVariableValue(p.getString("name")) != null) {
				Element val = (Element) execution.getVariableValue(p.getString("name")).getValue(execution);
				prop.getModel().getProperty().setValue(val.getTextContent());
			}

			prop.setView(new GJaxbProperty.View());
			prop.getView().setProperty(new GJaxbMetaModelPropertyType());
			prop.getView().getProperty().setName(p.getString("name"));
			prop.getView().getProperty().setType(GJaxbFormtypeType.fromValue(p.getString("type")));
			// Flags compare case-insensitively to yes, so Yes or YES give true and any other text
			// gives false.
			prop.getView().getProperty().setRequired(p.getString("required").toLowerCase().equals("yes"));
			prop.getView().getProperty().setReadonly(p.getString("readonly").toLowerCase().equals("yes"));
			prop.getView().getProperty().setCategory(p.getString("category"));
			// defaultValue may be any JSON type; toString turns numbers and booleans into text,
			// e.g. 3 becomes "3".
			prop.getView().getProperty().setDefaultValue(p.get("defaultValue").toString());

			properties.add(prop);
		}
	}
}
