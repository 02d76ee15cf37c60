/*
 * Subclasses fill the four protected fields (evaluator, partner evaluator, adapter classes) in
 * initByDefault, which the base constructor calls, so every compiler is ready as soon as it is
 * built; compile then builds processes from a model URL, its WSDL and any extra files.
 */
package fr.belmerix.gind.workflow.engine.compiler;

import fr.belmerix.gind.repository.deployer.server.AbstractDeployer;
import fr.belmerix.gind.workflow.engine.Process;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.partners.PartnerEvaluator;

import java.net.URL;

/**
 * Turns a process model file of one extension (its deployer's) into executable processes. Compilers
 * are found by ServiceLoader; a new compiler is set up by initByDefault.
 */
public abstract class AbstractCompiler {

	protected ExpressionEvaluator expressionEvaluator = null;
	protected PartnerEvaluator partnerEvaluator = null;
	protected Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass = null;
	protected Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass = null;

	/**
	 * The base field initializers have already set the four fields to null when initByDefault runs
	 * here, but subclass field initializers run only after it returns and overwrite anything it
	 * stored in those fields.
	 */
	public AbstractCompiler() throws Exception {
		initByDefault();
	}

	public abstract void initByDefault() throws Exception;

	public abstract Process[] compile(URL processUrl, URL wsdlUrl, URL[] otherFiles) throws Exception;

	public abstract AbstractDeployer getDeployer();

	public ExpressionEvaluator getExpressionEvaluator() {
		return expressionEvaluator;
	}

	public Class<? extends BindingInputMessageAdapter> getInputMessageAdapterClass() {
		return inputMessageAdapterClass;
	}

	public Class<? extends BindingOutputMessageAdapter> getOutputMessageAdapterClass() {
		return outputMessageAdapterClass;
	}
}
