package standin;

import org.apache.catalina.connector.Connector;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.context.annotation.Bean;

/**
 * Stand-in server for the outside hosts that this machine lacks (the company's middle office and other
 * services, the ERP, kuaidi100, the xxl-job admin, WeChat, WeCom, WeChat Pay, Shengpay). Not part of
 * any program: it is started on its own before the programs (see README). It serves TLS on
 * {@code server.port} (443, for the hosts the code names literally, mapped to loopback by the hosts
 * file beside it) and plain HTTP on {@code standin.http-port} (18100, the address the settings name).
 * Its state lives in memory.
 */
@SpringBootApplication
public class StandInServer {

    public static void main(String[] args) {
        SpringApplication.run(StandInServer.class, args);
    }

    @Bean
    public WebServerFactoryCustomizer<TomcatServletWebServerFactory> plainHttpConnector(
            @Value("${standin.http-port}") int httpPort, @Value("${server.address}") String address) {
        return factory -> {
            Connector connector = new Connector(TomcatServletWebServerFactory.DEFAULT_PROTOCOL);
            connector.setPort(httpPort);
            connector.setProperty("address", address);
            // the ERP client sends its JSON data unencoded in the query string
            connector.setProperty("relaxedQueryChars", "[]{}|\\^`");
            factory.addAdditionalTomcatConnectors(connector);
        };
    }
}
