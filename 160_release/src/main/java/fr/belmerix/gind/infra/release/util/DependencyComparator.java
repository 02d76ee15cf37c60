/*
 * Orders Dependency entries: POM entries by how many parent links can be followed within deps, so
 * shallower ones sort first, and JAR entries by whether one depends on the other, so a used
 * dependency sorts before its user. The constructor sets both fields. The lookups read them: deps
 * resolves parent references and tree supplies child dependencies.
 */
package fr.belmerix.gind.infra.release.util;

import fr.belmerix.gind.infra.release.Tree;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.maven.model.Parent;

public class DependencyComparator implements Comparator<Dependency> {
	public List<Dependency> deps = null;
	public Tree tree = null;

	public DependencyComparator(Tree tree, List<Dependency> deps) {
		this.deps = deps;
		this.tree = tree;
	}

	@Override
	public int compare(Dependency d1, Dependency d2) {
		if (d1.getType() == Dependency.Type.POM && d2.getType() == Dependency.Type.POM) {
			// Fewer parent links give a negative result, so a root POM with depth 0 sorts before a
			// module with depth 2.
			int d1Parent = getNumberOfParent(d1);
			int d2Parent = getNumberOfParent(d2);
			System.out.println(
					"Compare: d1Parent = " + d1Parent + " - d2Parent = " + d2Parent);

			// Equal depths return 0.
			if (d1Parent > d2Parent) {
				return 1;
			} else if (d1Parent < d2Parent) {
				return -1;
			} else {
				return 0;
			}
		} else if (d1.getType() == Dependency.Type.JAR && d2.getType() == Dependency.Type.JAR) {
			System.out
					.println("Compare: " + d1.getArtifactId() + " with " + d2.getArtifactId() + ": ");
			// Returns 1 when d1 uses d2, placing d2 first. The reverse is checked second, so a
			// pair related both ways still gives 1.
			if (d2IsInDependenciesOfd1(d1, d2)) {
				System.out.println(" 1");
				return 1;
			} else if (d2IsInDependenciesOfd1(d2, d1)) {
				System.out.println(" -1");
				return -1;
			} else {
				System.out.println(" 0");
				return 0;
			}
		}
		System.out.println("BUG: d1 = " + d1.getType() + " - d2 = " + d2.getType());
		return 0;
	}

	/**
	 * Matches on groupId and artifactId only, ignoring versions. It looks in three places in turn:
	 * d1's own model, the models of its resolved parent chain, and the child dependencies read
	 * from tree. A failure while reading children is printed and counts as not found.
	 */
	public boolean d2IsInDependenciesOfd1(Dependency d1, Dependency d2) {

		// Check in dependencies directly of d1
		for (org.apache.maven.model.Dependency d : d1.getProjectModel().getDependencies()) {
			if (d.getGroupId().equals(d2.getGroupId())
					&& d.getArtifactId().equals(d2.getArtifactId())) {
				return true;
			}
		}

		// Put in array dependencies of parent recursively
		List<Dependency> parents = new ArrayList<>();
		// The chain stops at the first parent that findDependency cannot resolve within deps.
		Dependency dP = findDependency(d1.getParent(), d1);
		while (dP != null) {
			parents.add(dP);
			dP = findDependency(dP.getParent(), dP);
		}

		for (Dependency dParent : parents) {
			// Search in the dependencies of the parent
			for (org.apache.maven.model.Dependency d : dParent.getProjectModel().getDependencies()) {
				if (d.getGroupId().equals(d2.getGroupId())
						&& d.getArtifactId().equals(d2.getArtifactId())) {
					return true;
				}
			}
		}

		try {
			for (Dependency d : d1.getChildDependencies(tree)) {
				if (d.getGroupId().equals(d2.getGroupId())
						&& d.getArtifactId().equals(d2.getArtifactId())) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public int getNumberOfParent(Dependency d1) {
		int res = 0;
		Parent parent = d1.getParent();
		Dependency currentD = d1;

		// Counts parent links, so module to parent to root gives 2. Counting stops at the first
		// parent not found in deps with the same version, because findDependency returns null.
		while (parent != null) {
			res++;
			// Passes d1 as the child on every step, so version warnings always name the starting
			// module.
			currentD = findDependency(parent, d1);
			parent = currentD == null ? null : currentD.getParent();
		}

		return res;
	}

	/**
	 * Needs an exact groupId, artifactId and version match among deps. An entry that matches all
	 * but the version only prints a warning and the scan goes on, so without a later exact match
	 * the result is null.
	 */
	private Dependency findDependency(Parent parent, Dependency child) {
		if (parent != null) {
			for (Dependency d : deps) {
				// exactly the same
				if (d.getGroupId().equals(parent.getGroupId())
						&& d.getArtifactId().equals(parent.getArtifactId())
						&& d.getVersion().equals(parent.getVersion())) {
					return d;
				}

				// the same but the version
				if (d.getGroupId().equals(parent.getGroupId())
						&& d.getArtifactId().equals(parent.getArtifactId())
						&& !d.getVersion().equals(parent.getVersion())) {
					System.out.println("WARNING!!!!!!!!!!!!!!! not same version defined: "
							+ parent.getArtifactId() + ":" + parent.getGroupId() + " => version is "
							+ parent.getVersion() + " or " + d.getVersion());
					System.out.println("See child: " + child.getArtifactId() + ":"
							+ child.getGroupId());
				}
			}
		} else {
			return null;
		}

		return null;
	}
}
