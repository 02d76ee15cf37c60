/*
 * Base class for mock endpoints. The constructor computes the address through the subclass's
 * createAddress, assigns a fresh id and sets the status to CREATED. start and stop move the status
 * to STARTED and STOPPED around the subclass hooks onStart and onStop, and the status checks turn
 * repeated calls into no-ops. On start, when the manager has a core-gov client, the endpoint
 * fetches its node and writes its address into that node's "endpoint address" property.
 */
package fr.belmerix.gind.mock.endpoints.manager.protocol;

import fr.belmerix.gind.gov.core_gov.GJaxbGetNode;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNodeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.mock.endpoints.manager.MockEndpointManagerWebService;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbEndpointStatusType;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockEndpoint;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;

import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractMockEndpoint {

	private static final Logger LOG = LoggerFactory.getLogger(AbstractMockEndpoint.class.getName());

	protected GJaxbMockEndpoint mockEndpointModel = null;
	protected List<GJaxbProperty> context = null;
	protected String collaborationName = null;
	protected String knowledgeSpaceName = null;
	protected MockEndpointManagerWebService mockEndpointsWebService = null;

	/**
	 * @param mockEndpointModel
	 * @param mockEndpointsWebService
	 * @param collaborationName
	 * @param knowledgeSpaceName
	 * @param context
	 * @throws Exception
	 */
	public AbstractMockEndpoint(GJaxbMockEndpoint mockEndpointModel, MockEndpointManagerWebService mockEndpointsWebService, String collaborationName,
			String knowledgeSpaceName, List<GJaxbProperty> context) throws Exception {
		// These fields are assigned before setMockEndpointModel because createAddress receives
		// them; since this runs in the superclass constructor, subclass fields are not yet
		// initialized when createAddress is called.
		this.collaborationName = collaborationName;
		this.knowledgeSpaceName = knowledgeSpaceName;
		this.mockEndpointsWebService = mockEndpointsWebService;
		setMockEndpointModel(mockEndpointModel);
		// Generate id
		this.mockEndpointModel.setId("mock_ep_" + UUID.randomUUID().toString());
		this.mockEndpointModel.setStatus(GJaxbEndpointStatusType.CREATED);
		setContext(context);
	}

	/**
	 * @return the address of the mock endpoint
	 */
	protected abstract String createAddress(MockEndpointManagerWebService servent, GJaxbMockEndpoint mockEndpointModel, String collaborationName,
			String knowledgeSpaceName);

	/**
	 * @return the mockEndpointModel
	 */
	public GJaxbMockEndpoint getMockEndpointModel() {
		return mockEndpointModel;
	}

	/**
	 * @param mockEndpointModel the mockEndpointModel to set
	 */
	public void setMockEndpointModel(GJaxbMockEndpoint mockEndpointModel) {
		this.mockEndpointModel = mockEndpointModel;
		// The address is recomputed whenever a model is set, and a subclass may return null
		// (RESTMockEndpoint does when no listener port is configured).
		this.mockEndpointModel.setAddress(createAddress(this.mockEndpointsWebService, mockEndpointModel, this.collaborationName, this.knowledgeSpaceName));
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return mockEndpointModel.getAddress();
	}

	/**
	 * @return the context
	 */
	public List<GJaxbProperty> getContext() {
		return context;
	}

	/**
	 * @param context the context to set
	 */
	public void setContext(List<GJaxbProperty> context) {
		this.context = context;
	}

	/**
	 * @return the started
	 */
	public boolean isStarted() {
		// Requires a non-null status; the constructor sets CREATED, while setMockEndpointModel
		// keeps whatever status the new model carries.
		return mockEndpointModel.getStatus().equals(GJaxbEndpointStatusType.STARTED);
	}

	/**
	 * Starts the mock endpoint and publishes its address to the core-gov
	 * 
	 * @throws Exception
	 */
	public void start() throws Exception {
		// Can start?
		if (!isStarted()) {
			// onStart runs before the status changes, so if it throws, the status stays as it was
			// and start can be called again.
			onStart();
			mockEndpointModel.setStatus(GJaxbEndpointStatusType.STARTED);

			// Enrol the mock endpoint to the core-gov
			if (mockEndpointsWebService.getMockEndpointsManager().getCoreGovClient() != null) {
				GJaxbGetNode getNodeReq = new GJaxbGetNode();
				// The node is looked up by the model's goodId, not by the generated endpoint id.
				getNodeReq.setId(getMockEndpointModel().getGoodId());
				getNodeReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
				getNodeReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
				getNodeReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
				GJaxbGetNodeResponse getNodeResp = mockEndpointsWebService.getMockEndpointsManager().getCoreGovClient().getNode(getNodeReq);
				GJaxbNode good = getNodeResp.getNode();
				// The fetched node is modified in place and sent back whole through updateNode;
				// since the status is already STARTED, a failure in these calls leaves the
				// endpoint marked started.
				GenericModelHelper.findProperty("endpoint address", good.getProperty(), true).setValue(getAddress());
				GJaxbUpdateNode upNodeReq = new GJaxbUpdateNode();
				upNodeReq.setNode(good);
				upNodeReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
				upNodeReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
				upNodeReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
				mockEndpointsWebService.getMockEndpointsManager().getCoreGovClient().updateNode(upNodeReq);
				getNodeResp.getNode();

			}
		} else {
			LOG.info("Mock endpoint was already started at: " + getAddress());
		}
	}

	protected abstract void onStart() throws Exception;

	public void stop() throws Exception {
		// Only a STARTED endpoint is stopped; for CREATED or STOPPED ones the call does nothing
		// and the status is left unchanged.
		if (isStarted()) {
			// Stop
			onStop();
			mockEndpointModel.setStatus(GJaxbEndpointStatusType.STOPPED);
		}
	}

	protected abstract void onStop() throws Exception;

}
