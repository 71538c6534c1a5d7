import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.extension.RegisterExtension;

/** For the record kinds' tests: empty stores before each test, and an SMTP server on port 25. */
abstract class MailHarness extends RecordsHarness {

  @RegisterExtension
  static GreenMailExtension mail = new GreenMailExtension(new ServerSetup(25, "127.0.0.1", "smtp"))
      .withConfiguration(GreenMailConfiguration.aConfig().withUser("sales", "secret"));

  @BeforeEach
  void empty() throws Exception {
    wipe();
  }
}
