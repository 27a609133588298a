/*
 * Données d'exemple (bouchon des documents que le serveur de l'éditeur fournit) : fait, à l'installation,
 * un PDF/A-1b, un PDF ordinaire (qui ne passe pas le contrôle PDF/A) et une image BMP, avec PDFBox 2 et
 * ImageIO. Lancé par stubs/data/setup avec les bibliothèques du programme :
 *
 *   java -cp 'target/lib/*' stubs/data/SampleData.java DOSSIER
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Calendar;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDMetadata;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.color.PDOutputIntent;
import org.apache.xmpbox.XMPMetadata;
import org.apache.xmpbox.schema.DublinCoreSchema;
import org.apache.xmpbox.schema.PDFAIdentificationSchema;
import org.apache.xmpbox.schema.XMPBasicSchema;
import org.apache.xmpbox.xml.XmpSerializer;

/**
 * Writes three sample files into the folder named by the first argument, creating it if needed: a
 * PDF built for PDF/A-1b (embedded font, XMP with PDF/A part 1 conformance B, sRGB output intent),
 * a plain PDF with the non-embedded standard Helvetica and neither XMP nor output intent, and a
 * 120×60 BMP. Both PDFs get one 14-point line of text at (72, 700) through text.
 */
public class SampleData {

	public static void main(final String[] args) throws Exception {
		final File dir = new File(args[0]);
		dir.mkdirs();
		pdfa(new File(dir, "contrat.pdf"));
		plainPdf(new File(dir, "non-pdfa.pdf"));
		bmp(new File(dir, "plan.bmp"));
	}

	/** PDF/A-1b : police embarquée, métadonnées XMP avec l'identification PDF/A, profil de sortie sRGB. */
	private static void pdfa(final File file) throws Exception {
		try (PDDocument doc = new PDDocument()) {
			final PDPage page = new PDPage();
			doc.addPage(page);
			final PDFont font;
			try (InputStream ttf = PDDocument.class.getResourceAsStream("/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf")) {
				font = PDType0Font.load(doc, ttf, false);
			}
			text(doc, page, font, "Contrat d'exemple (PDF/A-1b) a signer avec wlsigner.");

			final XMPMetadata xmp = XMPMetadata.createXMPMetadata();
			final DublinCoreSchema dc = xmp.createAndAddDublinCoreSchema();
			dc.setTitle("Contrat d'exemple");
			final XMPBasicSchema basic = xmp.createAndAddXMPBasicSchema();
			basic.setCreateDate(Calendar.getInstance());
			final PDFAIdentificationSchema id = xmp.createAndAddPFAIdentificationSchema();
			id.setPart(1);
			id.setConformance("B");
			final ByteArrayOutputStream xmpBytes = new ByteArrayOutputStream();
			new XmpSerializer().serialize(xmp, xmpBytes, true);
			final PDDocumentCatalog catalog = doc.getDocumentCatalog();
			final PDMetadata metadata = new PDMetadata(doc);
			metadata.importXMPMetadata(xmpBytes.toByteArray());
			catalog.setMetadata(metadata);

			final byte[] icc = ICC_Profile.getInstance(ColorSpace.CS_sRGB).getData();
			final PDOutputIntent intent = new PDOutputIntent(doc, new ByteArrayInputStream(icc));
			intent.setInfo("sRGB IEC61966-2.1");
			intent.setOutputCondition("sRGB IEC61966-2.1");
			intent.setOutputConditionIdentifier("sRGB IEC61966-2.1");
			intent.setRegistryName("http://www.color.org");
			catalog.addOutputIntent(intent);
			doc.save(file);
		}
	}

	/** PDF ordinaire : police standard non embarquée, ni XMP ni profil de sortie. */
	private static void plainPdf(final File file) throws Exception {
		try (PDDocument doc = new PDDocument()) {
			final PDPage page = new PDPage();
			doc.addPage(page);
			text(doc, page, PDType1Font.HELVETICA, "PDF ordinaire, pas PDF/A : le controle d'invariance le refuse.");
			doc.save(file);
		}
	}

	private static void text(final PDDocument doc, final PDPage page, final PDFont font, final String line) throws Exception {
		try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
			content.beginText();
			content.setFont(font, 14);
			content.newLineAtOffset(72, 700);
			content.showText(line);
			content.endText();
		}
	}

	private static void bmp(final File file) throws Exception {
		final BufferedImage image = new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB);
		final Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 120, 60);
		g.setColor(Color.BLUE);
		g.fillRect(10, 10, 40, 40);
		g.setColor(Color.RED);
		g.fillOval(65, 10, 40, 40);
		g.dispose();
		ImageIO.write(image, "bmp", file);
	}
}
