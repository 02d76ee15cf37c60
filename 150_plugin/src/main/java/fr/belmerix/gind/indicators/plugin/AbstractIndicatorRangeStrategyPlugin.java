package fr.belmerix.gind.indicators.plugin;

import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValueType;

/**
 * Subclasses supply a strategy name and a value rule; their constructors must declare or handle
 * Exception, because this constructor declares it.
 */
public abstract class AbstractIndicatorRangeStrategyPlugin {

	/** Constructeur. */
	public AbstractIndicatorRangeStrategyPlugin() throws Exception {
	}

	/**
	 * Retourne le nom de cette stratégie.
	 * 
	 * @return Le nom.
	 */
	public abstract String getName();

	/**
	 * Trouve une valeur théorique valide à partir d'une valeur d'indicateur
	 * selon la stratégie appliquée.
	 * 
	 * @param indicatorValue la valeur de l'indicateur
	 * @return une valeur selon la stratégie.
	 */
	public abstract Float findValidTheoricalValue(GJaxbIndicatorValueType indicatorValue);

}
