/*
 * Models the XML request inventCommunities as a JAXB tree: a required context and a repeatable
 * communityInput element, each describing one community by id and name, an optional address or
 * territory, role nodes and person inputs. Field access drives binding, and propOrder fixes
 * element order on output. Every list is created lazily by its getter, which is also the only way
 * to add items; isSet on a list is true only when it holds something, and unset resets it to null.
 * Territory and role each wrap a single generic-model node.
 */
package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"communityInput","context"})
@XmlRootElement(name = "inventCommunities")
public class GJaxbInventCommunities
        extends AbstractJaxbObject
{

    // Not marked required, unlike context, so a request with zero communities still binds.
    protected List<GJaxbInventCommunities.CommunityInput> communityInput;
    @XmlElement(required = true)
    protected GJaxbContext context;

    // Lazily creates and returns the live list; callers append to it, since there is no setter.
    public List<GJaxbInventCommunities.CommunityInput> getCommunityInput() {
        if (communityInput == null) {
            communityInput = new ArrayList<GJaxbInventCommunities.CommunityInput>();
        }
        return this.communityInput;
    }

    public boolean isSetCommunityInput() {
        return ((this.communityInput!= null)&&(!this.communityInput.isEmpty()));
    }

    // Clears the reference, so a list obtained earlier from the getter is no longer marshalled.
    public void unsetCommunityInput() {
        this.communityInput = null;
    }

    public GJaxbContext getContext() {
        return context;
    }

    public void setContext(GJaxbContext value) {
        this.context = value;
    }

    public boolean isSetContext() {
        return (this.context!= null);
    }
    
    // One community in the request; id and name are required elements, the rest optional.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"communityId","communityName","byAddress","communityAddress","communityTerritory","communityRole","personInput"})
    public static class CommunityInput
            extends AbstractJaxbObject
    {

        @XmlElement(required = true)
        protected String communityId;
        @XmlElement(required = true)
        protected String communityName;
        // A primitive, so it always has a value and stays false when the element is absent on
        // unmarshal.
        protected boolean byAddress;
        protected String communityAddress;
        // Single optional territory, unlike the role and person lists.
        protected GJaxbInventCommunities.CommunityInput.CommunityTerritory communityTerritory;
        protected List<GJaxbInventCommunities.CommunityInput.CommunityRole> communityRole;
        protected List<GJaxbPersonInput> personInput;

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String value) {
            this.communityId = value;
        }

        public boolean isSetCommunityId() {
            return (this.communityId!= null);
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String value) {
            this.communityName = value;
        }

        public boolean isSetCommunityName() {
            return (this.communityName!= null);
        }

        public boolean isByAddress() {
            return byAddress;
        }

        public void setByAddress(boolean value) {
            this.byAddress = value;
        }

        // Returns true unconditionally because a primitive boolean can never be missing;
        // marshalling always writes byAddress.
        public boolean isSetByAddress() {
            return true;
        }

        public String getCommunityAddress() {
            return communityAddress;
        }

        public void setCommunityAddress(String value) {
            this.communityAddress = value;
        }

        public boolean isSetCommunityAddress() {
            return (this.communityAddress!= null);
        }

        public GJaxbInventCommunities.CommunityInput.CommunityTerritory getCommunityTerritory() {
            return communityTerritory;
        }

        public void setCommunityTerritory(GJaxbInventCommunities.CommunityInput.CommunityTerritory value) {
            this.communityTerritory = value;
        }

        public boolean isSetCommunityTerritory() {
            return (this.communityTerritory!= null);
        }

        // Same lazy pattern: the first call creates the list, later calls return that same
        // instance, so edits through it persist.
        public List<GJaxbInventCommunities.CommunityInput.CommunityRole> getCommunityRole() {
            if (communityRole == null) {
                communityRole = new ArrayList<GJaxbInventCommunities.CommunityInput.CommunityRole>();
            }
            return this.communityRole;
        }

        // Null and empty both report unset, so an element with no roles looks the same as a
        // missing one.
        public boolean isSetCommunityRole() {
            return ((this.communityRole!= null)&&(!this.communityRole.isEmpty()));
        }

        // Resetting to null lets the next getCommunityRole call hand back a fresh empty list.
        public void unsetCommunityRole() {
            this.communityRole = null;
        }

        // Person entries for this community, created on demand like the role list.
        public List<GJaxbPersonInput> getPersonInput() {
            if (personInput == null) {
                personInput = new ArrayList<GJaxbPersonInput>();
            }
            return this.personInput;
        }

        public boolean isSetPersonInput() {
            return ((this.personInput!= null)&&(!this.personInput.isEmpty()));
        }

        public void unsetPersonInput() {
            this.personInput = null;
        }

        // Wraps exactly one required node element from the genericModel namespace; a community may
        // list several of these.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"node"})
        public static class CommunityRole
                extends AbstractJaxbObject
        {

            @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
            protected fr.belmerix.gind.modeler.genericmodel.GJaxbNode node;

            public fr.belmerix.gind.modeler.genericmodel.GJaxbNode getNode() {
                return node;
            }

            public void setNode(fr.belmerix.gind.modeler.genericmodel.GJaxbNode value) {
                this.node = value;
            }

            public boolean isSetNode() {
                return (this.node!= null);
            }

        }

        // Same shape as CommunityRole, but a community holds at most one territory.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"node"})
        public static class CommunityTerritory
                extends AbstractJaxbObject
        {

            @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
            protected fr.belmerix.gind.modeler.genericmodel.GJaxbNode node;

            public fr.belmerix.gind.modeler.genericmodel.GJaxbNode getNode() {
                return node;
            }

            public void setNode(fr.belmerix.gind.modeler.genericmodel.GJaxbNode value) {
                this.node = value;
            }

            public boolean isSetNode() {
                return (this.node!= null);
            }

        }

    }

}
