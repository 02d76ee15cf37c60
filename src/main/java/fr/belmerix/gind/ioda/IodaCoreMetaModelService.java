package fr.belmerix.gind.ioda;

/**
 * The IODA core meta-model: the modelers of the IODA meta-models log under this class's name.
 */
public class IodaCoreMetaModelService {

}
