/*
 * Dropwizard configuration read from the generated YAML; its only setting, defaultName, has a
 * default value and must not be empty when it is validated.
 */
package fr.belmerix.gind.crizinnov;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.dropwizard.Configuration;

import javax.validation.constraints.NotEmpty;

public class RioCrizLabConnectorConfiguration extends Configuration {

    @NotEmpty
    private String defaultName = "RIO CrizLab Connector";

    @JsonProperty
    public String getDefaultName() {
        return defaultName;
    }

    @JsonProperty
    public void setDefaultName(String name) {
        this.defaultName = name;
    }
}
