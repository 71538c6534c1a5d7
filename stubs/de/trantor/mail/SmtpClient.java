/*
 * Replacement of the outside J2ME mail library's SmtpClient, which no registry serves: only the
 * members that the Send* classes call, handing the SMTP work to Jakarta Mail. Failures throw.
 */
package de.trantor.mail;

import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;
import java.util.Properties;

public class SmtpClient {
  private final String localHostName;
  private Session session;
  private Transport transport;

  public SmtpClient(String localHostName) {
    this.localHostName = localHostName;
  }

  /** Connects to host:port, over SSL when asked, and logs in with user and password. */
  public void open(String host, int port, boolean ssl, String user, String password)
      throws MessagingException {
    String protocol = ssl ? "smtps" : "smtp";
    Properties props = new Properties();
    props.put("mail." + protocol + ".localhost", localHostName);
    props.put("mail." + protocol + ".auth", String.valueOf(user != null));
    session = Session.getInstance(props);
    transport = session.getTransport(protocol);
    transport.connect(host, port, user, password);
  }

  /** Connects to host on port 25 without logging in. */
  public void open(String host) throws MessagingException {
    open(host, 25, false, null, null);
  }

  public void sendMessage(Message message) throws MessagingException {
    MimeMessage mime = new MimeMessage(session);
    mime.setFrom(new InternetAddress(message.from.trim()));
    mime.setRecipients(jakarta.mail.Message.RecipientType.TO, InternetAddress.parse(message.to.trim()));
    mime.setSubject(message.subject.trim());
    mime.setText(message.body.toString());
    transport.sendMessage(mime, mime.getAllRecipients());
  }

  public void close() throws MessagingException {
    if (transport != null) {
      transport.close();
    }
  }
}
