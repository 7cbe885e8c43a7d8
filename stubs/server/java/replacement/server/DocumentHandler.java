/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * DocumentHandler: the products' documents that the product pages name (DataStore.ProductPage
 * documents, under Bases.DOCUMENTS, linked on the https side). Each is a one-page PDF made here
 * that shows the product's name and the document's type; a name that no page names is 404.
 *
 *   GET /doc/{file}          e.g. /doc/10000001-assembly.pdf
 */
package replacement.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class DocumentHandler implements HttpHandler {

    private final DataStore store;

    DocumentHandler(DataStore store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring(Bases.DOCUMENTS.length() + 1);
        String title = "GET".equalsIgnoreCase(exchange.getRequestMethod()) ? title(file) : null;
        if (title != null) {
            byte[] pdf = pdf(title);
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, pdf.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(pdf);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
        Router.log(exchange, title != null ? 200 : 404);
    }

    /** "{product name}: {document type}" of the page that names the file; null when none does. */
    private String title(String file) {
        for (Map.Entry<String, DataStore.ProductPage> page : store.productPages.entrySet()) {
            for (Map.Entry<String, String> document : page.getValue().documents.entrySet()) {
                DataStore.Product product = store.product(page.getKey());
                if (document.getValue().equals(file) && product != null) {
                    return product.nameEn + ": " + document.getKey();
                }
            }
        }
        return null;
    }

    /** A one-page PDF (1.4, US letter) that shows the title in Helvetica. */
    private static byte[] pdf(String title) {
        String text = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
