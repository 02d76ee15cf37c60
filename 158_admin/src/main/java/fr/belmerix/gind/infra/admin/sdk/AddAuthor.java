package fr.belmerix.gind.infra.admin.sdk;

import fr.belmerix.gind.commons.utils.io.FileUtil;

import java.io.File;

/**
 * This class allows to add simple header file in all Java files.
 */

public class AddAuthor {

	/**
	 * Adds the header to every .java file under parent, again on each run. Nothing happens if
	 * parent is missing.
	 */
	public void execute(File parent) throws Exception {

		System.out.println("parent: "+parent);
        System.out.println("parent.exists(): "+parent.exists());

        if (parent.exists()) {
			File[] files = FileUtil.getAllFiles(parent);
			
			for (File f: files) {
				if(f.toString().endsWith(".java")) {
			        System.out.println("f: "+f);
					String addAuthor = "/**\r\n"+
							 " *\r\n" + " *\r\n" +
							 " * @author: Jane Doe (jane.doe@mail.example)\r\n" + 
							 " */\r\n";
					String buffer = FileUtil.getContents(f);
					String newBuffer = null;
					// The header goes before a leading annotation so the annotation stays on the
					// declaration. Only an "@" that starts a line (not at index 0) is counted.
					int annotation = buffer.indexOf("\n@");
					if (annotation >= 0 && annotation < buffer.indexOf("public")) {
						newBuffer = buffer.substring(0, annotation + 1) + addAuthor + buffer.substring(annotation + 1);
					} else {
						newBuffer = buffer.replaceFirst("public", addAuthor+"public" );
					}
					FileUtil.setContents(f, newBuffer);
				}
			}
		}

	}
}
