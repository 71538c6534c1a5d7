/*
 * Replacement of the outside J2ME mail library's Message, which no registry serves: only the
 * members that the Send* classes call. SmtpClient hands it to Jakarta Mail.
 */
package de.trantor.mail;

public class Message {
  final String from;
  final String to;
  final String subject;
  final StringBuffer body = new StringBuffer();

  public Message(String from, String to, String subject) {
    this.from = from;
    this.to = to;
    this.subject = subject;
  }

  public void addBodyLine(String line) {
    body.append(line).append("\r\n");
  }
}
