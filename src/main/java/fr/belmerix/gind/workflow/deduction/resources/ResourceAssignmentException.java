package fr.belmerix.gind.workflow.deduction.resources;

/**
 * No actor could be assigned to a task of a plan.
 */
public class ResourceAssignmentException extends Exception {

	private static final long serialVersionUID = 1L;

	public ResourceAssignmentException(String message) {
		super(message);
	}

	/**
	 * Whether the failure (or one of its causes) is a resource assignment failure.
	 */
	public static boolean isResourceAssignmentFailure(Throwable e) {
		for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
			if (t instanceof ResourceAssignmentException) {
				return true;
			}
		}
		return false;
	}
}
