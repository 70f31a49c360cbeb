// Stand-in for the payments server: records each payout request and answers it with a new Id.
// Serves HTTPS with the JVM's default TLS context (javax.net.ssl.keyStore=stubs/payments.p12, see README).
package payments;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.SSLContext;

public class PaymentsServer implements HttpHandler {
    // each request's form fields, then the Id it was answered with
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final HttpsServer server;

    public PaymentsServer(int port) throws Exception {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/index.php/paymentprocess/PostData", this);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        new PaymentsServer(Integer.parseInt(args[0]));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String id = UUID.randomUUID().toString();
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + " " + id;
        requests.add(request);
        System.out.println(request);
        byte[] reply = ("{\"Id\": \"" + id + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(reply);
        }
    }
}
