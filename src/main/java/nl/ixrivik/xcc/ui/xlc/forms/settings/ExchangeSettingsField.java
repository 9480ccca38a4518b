/*
 * Runs a Microsoft sign-in from a settings form and passes the resulting tokens to a follow-up
 * form. The command field's value decides the flavour. If it is "microsoftTeamsEnabled", the Teams
 * client id and the teams subscription confirmation form are used; any other value selects the
 * Exchange client id and the Exchange import confirmation form. On ClickOnce installs other than
 * Mac, a start button runs performExchangeSync; elsewhere only an explanatory label is shown. The
 * sync obtains an authorization code through an interactive user agent, exchanges it for tokens
 * and opens the chosen form with the tokens and the value as properties.
 */
package nl.ixrivik.xcc.ui.xlc.forms.settings;

import com.microsoft.alm.oauth2.useragent.AuthorizationResponse;
import com.microsoft.alm.oauth2.useragent.UserAgent;
import com.microsoft.alm.oauth2.useragent.UserAgentImpl;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.openid.MicrosoftHttpService;
import nl.ixrivik.xcc.openid.model.AccessTokenResponse;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicCommandField;
import nl.ixrivik.xcc.ui.util.OSDependent;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;

public class ExchangeSettingsField extends BasicCommandField {
   /**
    * Space-separated scopes, sent in the authorize request and again in the token exchange;
    * offline_access is what yields the refresh token passed on.
    */
   private static final String SCOPES = "User.Read Contacts.Read Calendars.Read openid profile offline_access";
   private JPanel panel;

   public ExchangeSettingsField(Form form, UIField uiField) {
      super(form, uiField);
   }

   @Override
   public String getValue() {
      return super.getValue();
   }

   @Override
   public void setValue(String value) {
      super.setValue(value);
   }

   @Override
   public JComponent getComponent() {
      if (panel == null) {
         panel = new JPanel();
         buildComponent();
      }
      return panel;
   }

   private void buildComponent() {
      panel = new JPanel();
      panel.setOpaque(false);
      panel.setLayout(new BorderLayout());

      if (OSDependent.isClickOnceAndNotMac()) {
         panel.add(createButton());
      } else {
         panel.add(createLabel());
      }
   }

   private JButton createButton() {
      JButton jbutton = null;
      // Reuses the base command field's own button when there is one, so the listener added below
      // attaches to that component; otherwise a new button is created.
      if (super.getComponent() instanceof JButton) {
         jbutton = (JButton) super.getComponent();
         jbutton.setText(XccLocale.getString("start"));
      } else {
         jbutton = BasicComponentFactory.createButton(XccLocale.getString("start"));
      }
      jbutton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            performExchangeSync();
         }
      });
      return jbutton;
   }

   private JLabel createLabel() {
      return BasicComponentFactory.createLabel(XccLocale.getString("clickOnceOnlyFunctionality"));
   }

   private void performExchangeSync() {
      // on microsoft teams we use another clientID
      try {
         String clientIdParameter = null;
         if ("microsoftTeamsEnabled".equals(getValue())) {
            clientIdParameter = "<TEAMS_CLIENT_ID>";
         } else {
            clientIdParameter = "<EXCHANGE_CLIENT_ID>";
         }

         // The scopes are URL-encoded, so each space becomes a plus sign, while the client id is
         // appended unencoded.
         URI authorizationEndpoint = new URI("https://login.microsoftonline.com/organizations/oauth2/v2.0/authorize?client_id=" + clientIdParameter + ""
               + "&response_type=code" + "&scope=" + URLEncoder.encode(SCOPES, StandardCharsets.UTF_8.name()));
         URI redirectUri = new URI("https://provisioning.example/api/v1/azure-redirection");

         UserAgent userAgent = new UserAgentImpl();
         // Returns once the interactive login reaches the redirect URI and the user agent captures
         // the response.
         AuthorizationResponse authorizationResponse = userAgent.requestAuthorizationCode(authorizationEndpoint, redirectUri);

         String code = authorizationResponse.getCode();

         // A missing or blank code becomes an exception, so it is reported through the same catch
         // block and no token request is made.
         if (code == null || code.trim().isEmpty()) {
            throw new Exception("Could not authenticate.");
         }

         MicrosoftHttpService service = new MicrosoftHttpService();
         AccessTokenResponse accessToken = service.retrieveAccessTokenAuthCodeGrant(clientIdParameter, code, SCOPES);
         // getValue is read again here, so the chosen form matches the client id picked above only
         // as long as the value has not changed in between.
         ParameterizedId formId = "microsoftTeamsEnabled".equals(getValue()) ? new ParameterizedId("teamsSubscriptionConfirmation") : new ParameterizedId("confirmExchangeImportAfterSubscriptionClick");
         formId.addProperty("accessToken", accessToken.access_token);
         formId.addProperty("refreshToken", accessToken.refresh_token);
         formId.addProperty("resourceSyncType", getValue());

         // The tokens reach the next form only inside the formatted form id string.
         FormFactory.showForm(formId.format());
      } catch (Exception e) {
         ErrorHandler.handleError(e);
      }
   }
}
