/**
 * Checked exception whose toString returns just the message string given to the constructor.
 */
class JDateException extends Exception {

  private String info;

  public JDateException(String info) {
      this.info = info;
  }

  public String toString() {
      return info;
  }
}
