package fr.belmerix.gind.workflow.deduction.domain.collaborative;

/**
 * The priority of a plan: the lower the value, the sooner its objective is treated.
 */
public class Priority implements Comparable<Priority> {

	private final Float value;

	public Priority(Float value) {
		this.value = value;
	}

	public Float getValue() {
		return value;
	}

	@Override
	public int compareTo(Priority o) {
		return value.compareTo(o.value);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Priority && ((Priority) o).value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
