package fr.belmerix.gind.commons.utils.excel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.poi.openxml4j.util.ZipSecureFile;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * One workbook being built: sheets are added by name, then the whole workbook is written to a
 * file or to bytes.
 */
public class ExcelProjectManager {

	// No row window: the writers come back to rows written before (tables, merged cells, data
	// filled under pre-built rows), so every row stays in memory until the workbook is written.
	private SXSSFWorkbook wb = new SXSSFWorkbook(-1);

	public SXSSFWorkbook getWb() {
		return wb;
	}

	public ExcelSheet addSheet(String name) {
		return new ExcelSheet(wb, wb.createSheet(name));
	}

	public ByteArrayOutputStream writeInByteArray() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		write(out);
		return out;
	}

	public void write(File outputFile) throws Exception {
		try (FileOutputStream out = new FileOutputStream(outputFile)) {
			write(out);
		}
	}

	private void write(OutputStream out) throws Exception {
		// The workbook reads its own temporary zip back while it is written: POI's minimum inflate
		// ratio check, a static setting, is off for that time only.
		synchronized (ZipSecureFile.class) {
			double minInflateRatio = ZipSecureFile.getMinInflateRatio();
			ZipSecureFile.setMinInflateRatio(-1.0d);
			try {
				wb.write(out);
			} finally {
				ZipSecureFile.setMinInflateRatio(minInflateRatio);
			}
		}
		wb.dispose();
	}
}
