package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.util.ArrayList;
import java.util.List;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "possibleValues"
})
public class GJaxbConditionalFixedValues
    extends AbstractJaxbObject
    implements Cloneable
{

    protected List<PossibleValues> possibleValues;

    /**
     * Gets the value of the possibleValues property.
     * The live list is returned: add to it to set the value.
     */
    public List<PossibleValues> getPossibleValues() {
        if (possibleValues == null) {
            possibleValues = new ArrayList<PossibleValues>();
        }
        return this.possibleValues;
    }

    public boolean isSetPossibleValues() {
        return ((this.possibleValues!= null)&&(!this.possibleValues.isEmpty()));
    }

    public void unsetPossibleValues() {
        this.possibleValues = null;
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbConditionalFixedValues copy;
        try {
            copy = ((GJaxbConditionalFixedValues) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.possibleValues!= null) {
            copy.possibleValues = new ArrayList<PossibleValues>();
            for (PossibleValues item: this.possibleValues) {
                copy.possibleValues.add((item == null) ? null : ((PossibleValues) item.clone()));
            }
        }
        return copy;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "condition",
        "value"
    })
    public static class PossibleValues
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected String condition;
        protected List<Value> value;

        /**
         * Gets the value of the condition property.
         */
        public String getCondition() {
            return condition;
        }

        /**
         * Sets the value of the condition property.
         */
        public void setCondition(String value) {
            this.condition = value;
        }

        public boolean isSetCondition() {
            return (this.condition!= null);
        }

        /**
         * Gets the value of the value property.
         * The live list is returned: add to it to set the value.
         */
        public List<Value> getValue() {
            if (value == null) {
                value = new ArrayList<Value>();
            }
            return this.value;
        }

        public boolean isSetValue() {
            return ((this.value!= null)&&(!this.value.isEmpty()));
        }

        public void unsetValue() {
            this.value = null;
        }

        /**
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final PossibleValues copy;
            try {
                copy = ((PossibleValues) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            if (this.value!= null) {
                copy.value = new ArrayList<Value>();
                for (Value item: this.value) {
                    copy.value.add((item == null) ? null : ((Value) item.clone()));
                }
            }
            return copy;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Value
            implements Cloneable
        {

            @XmlValue
            protected String content;
            @XmlAttribute
            protected String icon;

            /**
             * Gets the value of the content property.
             */
            public String getContent() {
                return content;
            }

            /**
             * Sets the value of the content property.
             */
            public void setContent(String value) {
                this.content = value;
            }

            public boolean isSetContent() {
                return (this.content!= null);
            }

            /**
             * Gets the value of the icon property.
             */
            public String getIcon() {
                return icon;
            }

            /**
             * Sets the value of the icon property.
             */
            public void setIcon(String value) {
                this.icon = value;
            }

            public boolean isSetIcon() {
                return (this.icon!= null);
            }

            /**
             * Copies this object: contained objects and lists are copied, values are shared.
             */
            @Override
            public Object clone() {
                final Value copy;
                try {
                    copy = ((Value) super.clone());
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
                return copy;
            }

        }

    }

}
