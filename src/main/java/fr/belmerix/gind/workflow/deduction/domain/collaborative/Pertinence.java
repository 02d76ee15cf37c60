package fr.belmerix.gind.workflow.deduction.domain.collaborative;

/**
 * The pertinence of a function for an objective (the pertinence of the link that makes it satisfy
 * the objective): the higher, the better.
 */
public class Pertinence implements Comparable<Pertinence> {

	private final Double value;

	public Pertinence(Double value) {
		this.value = value;
	}

	public Double getValue() {
		return value;
	}

	@Override
	public int compareTo(Pertinence o) {
		return value.compareTo(o.value);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Pertinence && ((Pertinence) o).value.equals(value);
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
