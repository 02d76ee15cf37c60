/*
 * Holds what is needed to deploy one campaign process: a generic model, the process-to-deploy
 * description, its deploy result and parameters. The main constructor parses the XML text of the
 * process and of each other resource. It attaches the resulting GJaxbGenericModel back onto those
 * same objects, so the caller's GJaxbProcessToDeploy is changed in place. cloneOnlyProcessToDeploy
 * returns a copy that shares every field except processToDeploy, which is cloned.
 */
package fr.belmerix.gind.campaign.manager.server;

import fr.belmerix.gind.campaignManager.GJaxbParam;
import fr.belmerix.gind.campaignManager.data.GJaxbProcessToDeploy;
import fr.belmerix.gind.campaignManager.data.GJaxbResourceType;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.w3c.dom.Document;

public class CampaignProcessDeployer {

    private GJaxbGenericModel process = null;
    private GJaxbProcessToDeploy processToDeploy = null;
    private GJaxbDeployResult deployResult = null;
    private List<GJaxbParam> params = null;

    public CampaignProcessDeployer(GJaxbGenericModel process, GJaxbProcessToDeploy processToDeploy, GJaxbDeployResult deployResult,
            List<GJaxbParam> params) throws Exception {
        super();
        this.process = process;
        this.processToDeploy = processToDeploy;
        this.deployResult = deployResult;
        this.params = params;

        // Every CDATA opening and closing marker is removed wherever it occurs, not only at the
        // ends. The text is then turned into bytes with the platform default charset before
        // parsing.
        String processBuffer = this.processToDeploy.getProcess().getContent().replace("<![CDATA[", "").replace("]]>", "");
        Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(processBuffer.getBytes()));
        GJaxbGenericModel processModel = XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbGenericModel.class);
        // The parsed model goes onto processToDeploy, not into the process field, which keeps the
        // model the caller passed in.
        processToDeploy.getProcess().setGenericModel(processModel);

        // Each other resource gets the same strip, parse and unmarshal steps; a failure on any one
        // of them throws out of the constructor.
        for (GJaxbResourceType rsc : this.processToDeploy.getOtherResources()) {
            String rscBuffer = rsc.getContent().replace("<![CDATA[", "").replace("]]>", "");
            Document rscDoc = DOMUtil.getInstance().parse(new ByteArrayInputStream(rscBuffer.getBytes()));
            GJaxbGenericModel rscModel = XMLJAXBContext.getInstance().unmarshallDocument(rscDoc, GJaxbGenericModel.class);
            rsc.setGenericModel(rscModel);
        }
    }

    /**
     * Leaves processToDeploy null and parses nothing; cloneOnlyProcessToDeploy fills that field in
     * afterwards.
     */
    public CampaignProcessDeployer(CampaignProcessDeployer cpd) {
        super();
        this.process = cpd.process;
        this.deployResult = cpd.deployResult;
        this.params = cpd.params;
    }

    public GJaxbGenericModel getProcess() {
        return process;
    }

    public GJaxbDeployResult getDeployResult() {
        return deployResult;
    }

    public List<GJaxbParam> getParams() {
        return params;
    }

    public GJaxbProcessToDeploy getProcessToDeploy() {
        return processToDeploy;
    }

    /**
     * Process, deploy result and params list are shared with the original, so changes to them show
     * in both; a null processToDeploy stays null in the clone.
     */
    protected CampaignProcessDeployer cloneOnlyProcessToDeploy() {

        CampaignProcessDeployer clone = new CampaignProcessDeployer(this);
        if (processToDeploy != null) {
            clone.processToDeploy = (GJaxbProcessToDeploy) processToDeploy.clone();
        }
        return clone;
    }

}
