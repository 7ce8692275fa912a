/*
 * Builds the demo spot's localized text as a SpotLocalization, picking the language from the code
 * of the first entry in LocalStorage.userLanguagesListByOrder. getGeneralDemoSpotContent reads
 * that code, runs a when over exact locale strings to fill ten local strings, and passes them by
 * position into a new SpotLocalization. The ten strings are a title, a description and four
 * label/text pairs. DemoMode is a Kotlin object, so its single instance and its demoSpotObjectId
 * field are shared by every caller in the process. Nothing is cached: each call reads LocalStorage
 * again and builds a new object, so a changed language list takes effect on the next call.
 */
package com.brilebex.utils

import com.brilebex.models.SpotLocalization

/**
 * A Kotlin object is created once, on first access, and the JVM guards that one-time
 * initialization. After that, every caller reaches the same instance, so a value stored in its
 * fields is seen by all of them until someone overwrites it.
 */
object DemoMode {
    /**
     * Mutable, nullable and starting as null. Because it lives on the singleton, an assignment
     * made by one caller is visible to every other caller, so anything reading it has to handle
     * the null case and cannot assume who set it or when.
     */
    var demoSpotObjectId : String? = null

    /**
     * Returns a new SpotLocalization on every call, built only from string literals and the
     * current language code. For a code the when does not list, it still returns an object instead
     * of failing; every localized text in that object is null. The work is one when dispatch plus
     * one constructor call, and nothing is remembered between calls, so calling it again after the
     * language list changes yields content for the new first language.
     */
    fun getGeneralDemoSpotContent(): SpotLocalization {

        // Only element 0 of the list is consulted. Later entries are never tried when the first
        // has no branch below, so a user whose first language is unlisted gets the all-null result
        // even if a later entry would match. Indexing element 0 requires the list to hold at least
        // one entry. The when compares whole strings exactly, case and region included: "en-GB"
        // and a bare "en" both miss the "en-US" branch.
        val languageCode : String = LocalStorage.userLanguagesListByOrder[0].code

        // Reception, elevator and exit keep these defaults for languages that don't set their own
        val titleString : String?
        val descriptionString: String?
        var receptionString: String? = "Reception"
        // These seven vals have no initializer, so Kotlin's definite-assignment check forces every
        // when branch, else included, to assign each of them exactly once before it is read. A new
        // language branch that leaves one out, or assigns one twice, will not compile. The three
        // vars above carry initializers, so a branch may skip them and the initial value is kept.
        val fifteenFeetString: String?
        var elevatorString: String? = "Elevadores"
        // The pairing with labels happens only by position in the constructor call at the end.
        // thirtyFeetString follows elevatorString, fifteenFeetString follows receptionString,
        // tenFeetString follows exitString and twentyFeetString follows restroomString, so each
        // text travels with the label declared next to it.
        val thirtyFeetString: String?
        var exitString: String? = "出口"
        // Nothing is computed from the numbers in these names. Each branch supplies a complete
        // sentence, and that sentence is returned exactly as written; no unit conversion or
        // formatting happens anywhere in the method.
        val tenFeetString: String?
        val restroomString: String?
        val twentyFeetString: String?

        when (languageCode) {
            "ar-JO" -> {
                // This branch assigns all ten values, so none of the three initial labels survive
                // into the ar-JO result. The same holds for every branch except es-ES, pt-BR,
                // ja-JP and zh-CN, which each leave one var untouched. The else branch is the
                // other exception: it overwrites all three vars with null.
                titleString = "فندق حياة، المدخل الرئيسي"
                descriptionString = "أهلا ومرحبا. يرجى الانتباه إلى الباب المنزلق الأوتوماتيكي. أنت في الطابق الأرضي من إجمالي 15 طابقًا. في هذا الطابق ، يمكنك العثور على مكتب الاستقبال ومنطقة المسبح مع السبا وصالة الألعاب الرياضية وغرفة الطعام ومطعم الأسماك وصالة الأعمال. لا تتردد في الاتصال بنا في أي وقت في مكتب الاستقبال أو عبر الهاتف بخصوص أي أسئلة أو مساعدة مطلوبة. نتمنى لكم طيب الإقامة. يمكنك استخدام زر حولي لمعرفة المزيد عن البيئة من حولك. يمكنك أيضًا استخدام زر الاتصال للمساعدة البشرية."
                receptionString = "استقبال"
                fifteenFeetString = "استمر في هذا الاتجاه لمسافة 15 قدما من باب المدخل."
                elevatorString = "المصاعد"
                thirtyFeetString = "استمر في هذا الاتجاه لمسافة 30 قدما من باب المدخل."
                exitString = "ىخرج"
                tenFeetString = "الاستمرار في هذا الاتجاه لمدة 10 أقدام. يرجى ملاحظة أن هناك 3 سلالم تتجه لأسفل."
                restroomString = "مراحيض"
                twentyFeetString = "استمر في هذا الاتجاه لمدة 20 قدما حتى تصل إلى نهاية القاعة. تقع غرفة السيدات على اليمين وتقع غرفة السادة على اليسار."

            }
            "cs-CZ" -> {
                titleString = "Hotel Hyatt, hlavní vchod"
                descriptionString = "Ahoj a vítejte. Věnujte pozornost automatickým posuvným dveřím. Nacházíte se v přízemí z celkem 15 pater. V tomto patře najdete recepci, bazén s lázněmi a posilovnou, jídelnu, rybí restauraci a obchodní místnost. Neváhejte nás kdykoli kontaktovat na recepci nebo telefonicky s jakýmikoli dotazy nebo potřebnou pomocí. Přejeme vám příjemný pobyt. Pomocí tlačítka Around Me se můžete dozvědět více o prostředí kolem vás. Můžete také použít tlačítko volání pro lidskou pomoc."
                receptionString = "Recepce"
                fifteenFeetString = "Pokračujte tímto směrem dalších 5 metrů od vstupních dveří."
                elevatorString = "Výtahy"
                thirtyFeetString = "PPokračujte tímto směrem dalších 10 metrů od vstupních dveří."
                exitString = "Východ"
                tenFeetString = "Pokračujte tímto směrem další 3 metry. Prosím dejte si pozor, po cestě jsou tři schody, které vedou dolů."
                restroomString = "Toalety"
                twentyFeetString = "Pokračujte tímto směrem dalších 7 metrů, do té doby, než dorazíte na konec chodby. Dámské toalety jsou po pravé straně a pánské toalety jsou na levé straně."

            }
            "de-DE" -> {
                titleString = "Hyatt Hotel, Haupteingang"
                descriptionString = "Hallo und Willkommen. Bitte achten Sie auf die automatische Schiebetür. Sie befinden sich im Erdgeschoss von insgesamt 15 Etagen. Auf dieser Etage befinden sich die Rezeption, der Poolbereich mit Spa und Fitnessraum, der Speisesaal, das Fischrestaurant und die Business Lounge. Sie können uns jederzeit an der Rezeption oder telefonisch kontaktieren, wenn Sie Fragen oder Unterstützung benötigen. Wir wünschen Ihnen einen angenehmen Aufenthalt. Sie können die Schaltfläche Um mich herum verwenden, um mehr über die Umgebung um Sie herum zu erfahren. Sie können auch die Anruftaste zur Unterstützung des Menschen verwenden."
                receptionString = "Rezeption"
                fifteenFeetString = "Fahren Sie in dieser Richtung 15 Fuß von der Eingangstür entfernt weiter."
                elevatorString = "Aufzüge"
                thirtyFeetString = "Fahren Sie in dieser Richtung 30 Fuß von der Eingangstür entfernt weiter."
                exitString = "Ausgang"
                tenFeetString = "Fahren Sie 10 Fuß in diese Richtung fort. Bitte beachten Sie, dass 3 Stufen nach unten führen."
                restroomString = "Toiletten"
                // The literal may start on the following line because Kotlin continues an
                // assignment after a trailing equals sign. The value is just the single string on
                // the next line.
                twentyFeetString =
                    "Fahren Sie 20 Fuß in diese Richtung, bis Sie das Ende der Halle erreichen. Das Damenzimmer befindet sich rechts und das Herrenzimmer befindet sich links."

            }
            "el-GR" -> {
                titleString = "Ξενοδοχείο Hyatt, κύρια είσοδος"
                descriptionString = "Γειά σας και καλώς ήρθατε. Δώστε προσοχή στην αυτόματη συρόμενη πόρτα. Βρίσκεστε στο ισόγειο από τους 15 ορόφους συνολικά. Σε αυτόν τον όροφο μπορείτε να βρείτε τη ρεσεψιόν, το χώρο της πισίνας με σπα και γυμναστήριο, την τραπεζαρία, το εστιατόριο με ψάρια και το business lounge. Μη διστάσετε να επικοινωνήσετε μαζί μας ανά πάσα στιγμή στη ρεσεψιόν ή μέσω τηλεφώνου για τυχόν ερωτήσεις ή βοήθεια. Σας ευχόμαστε μια ευχάριστη διαμονή. Μπορείτε να χρησιμοποιήσετε το κουμπί Around Me για να μάθετε περισσότερα για το περιβάλλον γύρω σας. Μπορείτε επίσης να χρησιμοποιήσετε το κουμπί κλήσης για ανθρώπινη βοήθεια."
                receptionString = "Υποδοχή"
                fifteenFeetString = "Συνεχίστε προς αυτήν την κατεύθυνση για 15 πόδια από την πόρτα εισόδου."
                elevatorString = "Ανελκυστήρες"
                thirtyFeetString = "Συνεχίστε προς αυτήν την κατεύθυνση για 30 πόδια από την πόρτα εισόδου."
                exitString = "Έξοδος"
                tenFeetString = "Συνεχίστε προς αυτήν την κατεύθυνση για 10 πόδια. Λάβετε υπόψη ότι υπάρχουν 3 σκάλες προς τα κάτω."
                restroomString = "Τουαλέτες"
                twentyFeetString = "Συνεχίστε προς αυτήν την κατεύθυνση για 20 πόδια μέχρι να φτάσετε στο τέλος της αίθουσας. Το γυναικείο δωμάτιο είναι στα δεξιά και το δωμάτιο κυρίων είναι στα αριστερά."

            }
            "en-US" -> {
                // Worked trace for languageCode "en-US": the returned object gets "en-US" as its
                // third argument and the title and description from here. Its four groups are
                // Reception with the 15-foot sentence, Elevators with the 30-foot sentence, Exit
                // with the 10-foot sentence and Restrooms with the 20-foot sentence, and each
                // label/sentence pair is followed by two nulls.
                titleString = "Hyatt hotel, main entrance"
                descriptionString = "Hello and Welcome. Please pay attention to the automatic sliding door. You are on the ground floor out of 15 floors in total. On this floor you can find the reception, the pool area with spa and gym, the dining room, fish restaurant and the business lounge. Feel free to contact us anytime at the reception or by phone with any questions or assistance required. We wish you a pleasant stay. You can use the Around Me button to learn more about the environment around you. You can also use the call button for human assistance."
                receptionString = "Reception"
                fifteenFeetString = "Continue in this direction for 15 feet from the entrance door."
                elevatorString = "Elevators"
                thirtyFeetString = "Continue in this direction for 30 feet from the entrance door."
                exitString = "Exit"
                tenFeetString = "Continue in this direction for 10 feet. Please note there are 3 stairs heading down."
                restroomString = "Restrooms"
                twentyFeetString= "Continue in this direction for 20 feet until you reach the end of the hall. The ladies room is on the right and the gentlemen room is on the left."
            }
            "es-ES" -> {

                // Only the exact key "es-ES" reaches this block. Codes such as "es-MX" or "es-US"
                // have no branch of their own and therefore fall through to else, which returns
                // null text.
                titleString = "Hotel Hyatt, entrada principal"
                descriptionString = "Hola y bienvenido. Preste atención a la puerta corredera automática. Se encuentra en la planta baja de un total de 15 pisos. En esta planta se encuentra la recepción, el área de piscina con spa y gimnasio, el comedor, el restaurante de pescado y el salón de negocios. No dude en contactarnos en cualquier momento en la recepción o por teléfono con cualquier pregunta o asistencia que necesite. Le deseamos una agradable estancia. Puede utilizar el botón Around Me para obtener más información sobre el entorno que le rodea. También puede utilizar el botón de llamada para asistencia humana."
                receptionString = "Recepción"
                fifteenFeetString = "Continúe en esta dirección a 15 pies de la puerta de entrada."
                // This branch never assigns elevatorString, so the var keeps its initializer and
                // the Spanish result carries the default elevator label. The branch still compiles
                // because each of the seven vals is assigned exactly once in it.
                thirtyFeetString = "Continúe en esta dirección a 30 pies de la puerta de entrada."
                exitString = "Salida"
                tenFeetString = "Continúe en esta dirección por 10 pies. Tenga en cuenta que hay 3 escaleras hacia abajo."
                restroomString = "Baños"
                twentyFeetString = "Continúe en esta dirección durante 20 pies hasta llegar al final del pasillo. La habitación de las señoras está a la derecha y la habitación de los caballeros está a la izquierda."
            }
            "fi-FI" -> {
                titleString = "Hyatt-hotelli, pääsisäänkäynti"
                descriptionString = "Hei ja tervetuloa. Huomioi automaattinen liukuovi. Olet pohjakerroksessa yhteensä 15 kerroksesta. Tältä kerrokselta löydät vastaanoton, uima-allasalueen, jossa on kylpylä ja kuntosali, ruokasalin, kalaravintolan ja bisnesloungen. Voit ottaa meihin yhteyttä milloin tahansa vastaanotossa tai puhelimitse, jos sinulla on kysyttävää tai tarvitset apua. Toivotamme sinulle miellyttävää oleskelua. Voit käyttää Around Me -painiketta saadaksesi lisätietoja ympäröivästä ympäristöstä. Voit käyttää soittopainiketta myös ihmisten avustamiseen."
                receptionString = "Vastaanotto"
                fifteenFeetString = "Jatka tähän suuntaan 15 metriä sisääntulon ovesta."
                elevatorString = "Hissit"
                thirtyFeetString = "Jatka tähän suuntaan 30 metriä sisääntulon ovesta."
                exitString = "Lopeta"
                tenFeetString = "Jatka tähän suuntaan 10 jalkaa. Huomaa, että alaspäin on 3 portaita."
                restroomString = "WC: t"
                twentyFeetString = "Jatka tähän suuntaan 20 jalkaa, kunnes saavut salin päähän. Naisten huone on oikealla ja herrasmies huone vasemmalla."

            }
            "fr-FR" -> {

                // As with the other keys, the match is exact, so "fr-CA" or "fr-BE" get no French
                // text here and end in the else branch.
                titleString = "Hotel Hyatt, entrée principale"
                descriptionString = "Bonjour et bienvenue. Veuillez faire attention à la porte coulissante automatique. Vous êtes au rez-de-chaussée sur 15 étages au total. À cet étage, vous trouverez la réception, la piscine avec spa et salle de sport, la salle à manger, le restaurant de poissons et le salon d'affaires. N'hésitez pas à nous contacter à tout moment à la réception ou par téléphone pour toute question ou assistance requise. Nous vous souhaitons un agréable séjour. Vous pouvez utiliser le bouton Autour de moi pour en savoir plus sur l'environnement qui vous entoure. Vous pouvez également utiliser le bouton d'appel pour une assistance humaine."
                receptionString = "Réception"
                fifteenFeetString = "Continuez dans cette direction sur 15 pas, à partir de la porte d'entrée."
                elevatorString = "Ascenseurs"
                thirtyFeetString = "Continuez dans cette direction sur 30 pas, à partir de la porte d'entrée."
                exitString = "Sortie"
                tenFeetString ="Continuez dans cette direction sur 10 pas. Veuillez noter qu'il y a 3 marches descendentes."
                restroomString = "Toilettes"
                twentyFeetString ="Continuez dans cette direction sur 20 pas, jusqu'au bout du couloir. Les toilettes dames sont à droite et les toilettes messieurs sont à gauche."

            }
            "he-IL" -> {
                titleString = "מלון הייאט, כניסה ראשית"
                descriptionString = "שלום וברוכים הבאים. שימו לב לְדֶלֶת הַזָּזָה אוטומטית. הנכם בקומת קרקע מתוך 15 קומות סך הכל. קומה זו תוכלו למצוא את דֶּלְפֵּק הקבלה, אזור הבריכה עם הספא וחֲדַר הכושר, חֲדַר האוכל, מסעדת הדגים וּטְרַקְלִין העֲסָקִים. הַרגישו חופשי לפנות אלינו בכל עת בדֶּלְפֵּק הקבלה או בטלפון עם כל שאלה או סיוע הנדרש. אנו מאחלים לכם שְׁהִיָּה נעימה. ניתן להשתמש בכפתור מסביבי כדי ללמוד עוד על הסביבה לידכם. ניתן גם להשתמש בלחצן השיחה לקבלת סיוע אנושי."
                receptionString = "קבלה"
                fifteenFeetString =
                    "המשיכו בכיוון זה 15 מטרים מדלת הכניסה."
                elevatorString = "מעליות"
                thirtyFeetString = "המשיכו בכיוון זה כשלושים מטרים מדלת הכניסה."
                exitString = "יציאה"
                tenFeetString = "המשיכו בכיוון זה עשרה מטרים. שימו לב כי יישנן שלוש מדרגות היורדות מטה."
                restroomString = "שירותים"
                twentyFeetString ="המשיכו בכיוון זה כעשרים מטרים עד ההגעה לקְצֵה המסדרון. שירותי הנשים יהיו מצד ימין. שירותי הגברים מצד שמאל."

            }
            "hi-IN" -> {
                titleString = "हयात होटल, मुख्य प्रवेश द्वार"
                descriptionString = "नमस्ते और आपका स्वागत है। कृपया स्वचालित स्लाइडिंग द्वार पर ध्यान दें। आप कुल 15 मंजिलों में से भूतल पर हैं। इस मंजिल पर आप रिसेप्शन, स्पा और जिम के साथ पूल क्षेत्र, भोजन कक्ष, मछली रेस्तरां और व्यापार लाउंज पा सकते हैं। रिसेप्शन पर या किसी भी प्रश्न या सहायता के साथ फोन पर कभी भी हमसे संपर्क करने के लिए स्वतंत्र महसूस करें। हम आपके सुखद रहने की कामना करते हैं। आप अपने आसपास के वातावरण के बारे में अधिक जानने के लिए लगभग मी बटन का उपयोग कर सकते हैं। आप मानव सहायता के लिए कॉल बटन का भी उपयोग कर सकते हैं।"
                receptionString = "रिसेप्शन"
                fifteenFeetString = "प्रवेश द्वार से 15 फीट तक इस दिशा में जारी रखें।"
                elevatorString = "लिफ्ट"
                thirtyFeetString = "प्रवेश द्वार से 30 फीट तक इस दिशा में जारी रखें।"
                exitString = "बाहर जाएं"
                tenFeetString = "10 फीट तक इस दिशा में चलते रहें। कृपया ध्यान दें कि नीचे 3 सीढ़ियाँ हैं।"
                restroomString = "टॉयलेट"
                twentyFeetString = "इस दिशा में 20 फीट तक जारी रखें जब तक आप हॉल के अंत तक नहीं पहुंच जाते। महिलाओं का कमरा दाईं ओर है और सज्जनों का कमरा बाईं तरफ है।"

            }
            "hu-HU" -> {
                titleString = "Hyatt szálloda, főbejárat"
                descriptionString = "Helló és üdvözlet. Kérjük, ügyeljen az automatikus tolóajtóra. A földszinten vagy összesen 15 emeleten. Ezen az emeleten található a recepció, a medence területe gyógyfürdővel és edzőteremmel, étkező, halétterem és az üzleti szalon. Bármilyen kérdéssel vagy segítséggel bármikor kapcsolatba léphet velünk a recepción vagy telefonon. Kellemes tartózkodást kívánunk. A Körülöttem gomb segítségével többet megtudhat a körülötted lévő környezetről. Használhatja a hívás gombot emberi segítségnyújtáshoz is."
                receptionString = "Recepció"
                fifteenFeetString = "Haladjon ebben az irányban 15 méterre a bejárati ajtótól."
                elevatorString = "Felvonók"
                thirtyFeetString = "Haladjon tovább ebben az irányban 30 méterre a bejárati ajtótól."
                exitString = "Kijárat"
                tenFeetString = "Folytassa ebben az irányban 10 lábig. Felhívjuk figyelmét, hogy 3 lépcső vezet lefelé."
                restroomString = "Vécék"
                twentyFeetString = "Haladjon tovább ebben az irányban 20 méterre, amíg el nem éri a terem végét. A hölgyek szobája a jobb oldalon, az urak szobája a bal oldalon található."

            }
            "id-ID" -> {
                titleString = "Hotel Hyatt, pintu masuk utama"
                descriptionString = "Halo dan selamat datang. Harap perhatikan pintu geser otomatis. Anda berada di lantai dasar dari total 15 lantai. Di lantai ini Anda dapat menemukan bagian penerima tamu, area kolam renang dengan spa dan gym, ruang makan, restoran ikan, dan ruang bisnis. Jangan ragu untuk menghubungi kami kapan saja di resepsi atau melalui telepon dengan pertanyaan atau bantuan yang diperlukan. Semoga masa tinggal Anda menyenangkan. Anda dapat menggunakan tombol Sekeliling Saya untuk mempelajari lebih lanjut tentang lingkungan di sekitar Anda. Anda juga dapat menggunakan tombol panggil untuk bantuan manusia."
                receptionString = "Penerimaan"
                fifteenFeetString = "Lanjutkan ke arah ini sejauh 15 kaki dari pintu masuk."
                elevatorString = "Elevator"
                thirtyFeetString = "Lanjutkan ke arah ini sejauh 30 kaki dari pintu masuk."
                exitString = "Keluar"
                tenFeetString = "Lanjutkan ke arah ini sejauh 10 kaki. Harap diperhatikan bahwa ada 3 tangga menuju ke bawah."
                restroomString = "Toilet"
                twentyFeetString = "Lanjutkan ke arah ini sejauh 20 kaki sampai Anda mencapai ujung aula. Kamar wanita di sebelah kanan dan kamar pria di sebelah kiri."

            }
            "it-IT" -> {
                titleString = "Hotel Hyatt, ingresso principale"
                descriptionString = "Ciao e Benvenuto. Si prega di prestare attenzione alla porta scorrevole automatica. Sei al piano terra su 15 piani in totale. Su questo piano si trovano la reception, la zona piscina con spa e palestra, la sala da pranzo, il ristorante di pesce e la business lounge. Non esitate a contattarci in qualsiasi momento alla reception o telefonicamente per qualsiasi domanda o assistenza richiesta. Vi auguriamo un piacevole soggiorno. Puoi utilizzare il pulsante Around Me per saperne di più sull'ambiente che ti circonda. È inoltre possibile utilizzare il pulsante di chiamata per l'assistenza umana."
                receptionString = "Ricezione"
                fifteenFeetString ="Continuate in questa direzione per 15 piedi dalla porta d'ingresso."
                elevatorString ="Ascensori"
                thirtyFeetString = "Continua in questa direzione per 30 piedi dalla porta d'ingresso."
                exitString = "Uscita"
                tenFeetString = "Continua in questa direzione per 10 piedi. Si prega di notare che ci sono 3 scale che scendono."
                restroomString = "Servizi igienici"
                twentyFeetString = "Continuare in questa direzione per 20 piedi fino a raggiungere la fine del corridoio. La stanza delle signore è sulla destra e la stanza dei signori è sulla sinistra."

            }
            "ja-JP" -> {
                titleString = "ハイアットホテル、メインエントランス"
                descriptionString = "こんにちは、いらっしゃい。 自動引き戸にご注意ください。 合計15階のうち1階です。 このフロアには、レセプション、スパとジムのあるプールエリア、ダイニングルーム、魚料理レストラン、ビジネスラウンジがあります。 質問やサポートが必要な場合は、受付または電話でいつでもお気軽にご連絡ください。 快適なご滞在をお祈りしております。 「周りを回る」ボタンを使用して、あなたの周りの環境についてさらに学ぶことができます。 また、呼び出しボタンを使用して人間の支援を受けることもできます。"
                receptionString = "受信"
                fifteenFeetString = "入り口のドアから15フィート、この方向に進みます。"
                elevatorString = "エレベーター"
                thirtyFeetString = "入り口のドアからこの方向に30フィート進みます。"
                // ja-JP never assigns exitString, so the var keeps the exit label it was declared
                // with. The zh-CN branch also omits it and returns that same default.
                tenFeetString = "この方向に10フィート進みます。 下り階段が3つありますのでご注意ください。"
                restroomString = "トイレ"
                twentyFeetString = "ホールの終わりに到達するまで、この方向に20フィート進みます。 レディースルームは右側、紳士ルームは左側です。"

            }
            "ko-KR" -> {
                titleString = "하얏트 호텔 정문"
                descriptionString = "안녕하세요, 환영합니다. 자동 슬라이딩 도어에주의하십시오. 총 15 층 중 1 층에 있습니다. 이 층에는 리셉션, 스파와 체육관이있는 수영장, 식당, 생선 레스토랑 및 비즈니스 라운지가 있습니다. 질문이나 도움이 필요한 경우 리셉션이나 전화로 언제든지 저희에게 연락하십시오. 쾌적한 숙박을 기원합니다. 내 주변 버튼을 사용하여 주변 환경에 대해 자세히 알아볼 수 있습니다. 사람의 도움을 받기 위해 통화 버튼을 사용할 수도 있습니다."
                receptionString = "수신"
                fifteenFeetString = "이 방향으로 입구 문에서 15 피트 정도 계속하십시오."
                elevatorString = "엘리베이터"
                thirtyFeetString = "이 방향으로 입구 문에서 30 피트 정도 계속하십시오."
                exitString = "출구"
                tenFeetString = "이 방향으로 10 피트 계속하십시오. 아래로 향하는 3 개의 계단이 있습니다."
                restroomString = "화장실"
                twentyFeetString = "홀 끝에 도달 할 때까지이 방향으로 20 피트를 계속합니다. 여성 실은 오른쪽, 신 사실은 왼쪽에 있습니다."

            }
            "nb-NO" -> {

                titleString = "Hyatt hotell, hovedinngang"
                descriptionString = "Hei og velkommen. Vær oppmerksom på den automatiske skyvedøren. Du er i første etasje av totalt 15 etasjer. I denne etasjen finner du resepsjonen, bassengområdet med spa og treningsstudio, spisestuen, fiskerestauranten og forretningssalongen. Kontakt oss gjerne når som helst i resepsjonen eller via telefon med spørsmål eller hjelp. Vi ønsker deg et hyggelig opphold. Du kan bruke Around Me-knappen for å lære mer om miljøet rundt deg. Du kan også bruke ringeknappen for menneskelig hjelp."
                receptionString = "Resepsjon"
                // Only "nb-NO" matches this block. A Norwegian code written differently, such as
                // "no-NO" or "nn-NO", has no branch and produces the all-null result.
                fifteenFeetString = "Fortsett i denne retningen 15 meter fra inngangsdøren."
                elevatorString = "Heiser"
                thirtyFeetString = "Fortsett i denne retningen 30 meter fra inngangsdøren."
                exitString = "Exit"
                tenFeetString = "Fortsett i denne retningen i 10 fot. Vær oppmerksom på at det er 3 trapper på vei nedover."
                restroomString = "Toaletter"
                twentyFeetString = "Fortsett i denne retningen i 20 fot til du kommer til enden av hallen. Damerommet er til høyre og herrerommet til venstre."


            }

            "nl-BE" -> {
                // "nl-BE" is the only Dutch key in the when, so a device reporting "nl-NL" as its
                // first language goes to else rather than here.
                titleString = "Hyatt hotel, hoofdingang"
                descriptionString = "Hallo en welkom. Let op de automatische schuifdeur. U bevindt zich op de begane grond van in totaal 15 verdiepingen. Op deze verdieping vindt u de receptie, het zwembad met spa en fitnessruimte, de eetzaal, het visrestaurant en de business lounge. Neem gerust op elk moment contact met ons op bij de receptie of telefonisch voor vragen of hulp. Wij wensen u een aangenaam verblijf. U kunt de knop Rondom mij gebruiken om meer te weten te komen over uw omgeving. U kunt ook de belknop gebruiken voor hulp van een medewerker."
                receptionString = "Receptie"
                fifteenFeetString = "Ga verder in deze richting voor 15 meter van de ingangsdeur."
                elevatorString = "Liften"
                thirtyFeetString = "Ga verder in deze richting voor 30 meter van de ingangsdeur."
                exitString = "Uitgang"
                tenFeetString = "Ga verder in deze richting voor 10 voet. Let op: er zijn 3 trappen naar beneden gericht."
                twentyFeetString = "Ga verder in deze richting voor 20 voet tot aan het einde van de hal. De dameskamer is rechts en de herenkamer is aan de linkerkant."

                // Assignment order inside a branch does not matter. Every value is an independent
                // literal and is read only after the when finishes, so restroomString may come
                // last here. pl-PL, sk-SK and sv-SE also list their assignments in orders of their
                // own.
                restroomString = "Toiletten"


            }
            "pl-PL" -> {
               titleString = "Hotel Hyatt, główne wejście"
                descriptionString = "Cześć i witaj. Proszę zwrócić uwagę na automatyczne drzwi przesuwne. Jesteś na parterze z łącznie 15 pięter. Na tym piętrze znajduje się recepcja, basen ze spa i siłownią, jadalnia, restauracja rybna i salon biznesowy. Zapraszamy do kontaktu w każdej chwili w recepcji lub telefonicznie w przypadku jakichkolwiek pytań lub potrzebnej pomocy. Życzymy miłego pobytu. Możesz użyć przycisku Wokół mnie, aby dowiedzieć się więcej o środowisku wokół siebie. Możesz także użyć przycisku wezwania pomocy."
                fifteenFeetString = "Kontynuuj w tym kierunku przez 15 stóp od drzwi wejściowych."
                elevatorString = "Windy"
                thirtyFeetString = "Kontynuuj w tym kierunku przez 30 stóp od drzwi wejściowych."
                receptionString = "Przyjęcie"
                exitString = "Wyjście"
                tenFeetString = "Kontynuuj w tym kierunku przez 10 stóp. Uwaga: w dół prowadzą 3 schody.\n"
                twentyFeetString = "Kontynuuj w tym kierunku przez 20 stóp, aż dotrzesz do końca korytarza. Pokój dla pań znajduje się po prawej stronie, a pokój dla panów po lewej."
                restroomString = "Toalety"

            }
            "pt-BR" ->{
                // Only the exact key "pt-BR" matches; "pt-PT" has no branch and falls through to
                // else.
                titleString = "Hyatt hotel, entrada principal"
                descriptionString = "Olá e seja bem vindo. Por favor, preste atenção na porta de correr automática. Você está no piso térreo de 15 andares no total. Neste andar você pode encontrar a recepção, a área da piscina com spa e ginásio, sala de jantar, restaurante de peixe e a sala de negócios. Sinta-se à vontade para entrar em contato conosco a qualquer momento na recepção ou por telefone com qualquer pergunta ou assistência necessária. Desejamos uma estadia agradável. Você pode usar o botão Proximidades para saber mais sobre o ambiente ao seu redor. use o botão de chamada para assistência humana."
                receptionString = "Recepção"
                fifteenFeetString = "Continue nesta direção por 15 passos da porta de entrada."
                // Like es-ES, this branch assigns no elevatorString, so the Portuguese result
                // carries the same initial elevator label that the var was declared with.
                thirtyFeetString = "Continue nessa direção por 30 passos da porta de entrada."
                exitString = "Saída"
                tenFeetString = "Continue nessa direção por 10 passos. Por favor, note que há 3 degraus descendo."
                restroomString = "Banheiros"
                twentyFeetString = "Continue nesta direção por 20 passos até chegar ao final do corredor. O banheiro feminino está à direita e o banheiro de cavalheiros fica à esquerda."


            }
            "ro-RO" -> {
                titleString = "Hotel Hyatt, intrare principală"
                descriptionString = "Bună și bunvenit. Vă rugăm să acordați atenție ușii glisante automate. Sunteți la parter din 15 etaje în total. La acest etaj puteți găsi recepția, zona piscinei cu spa și sală de gimnastică, sala de mese, restaurantul de pește și salonul de afaceri. Nu ezitați să ne contactați oricând la recepție sau telefonic pentru orice întrebări sau asistență necesară. Vă dorim un sejur plăcut. Puteți utiliza butonul Around Me pentru a afla mai multe despre mediul înconjurător. De asemenea, puteți utiliza butonul de apel pentru asistență umană."
                receptionString = "Recepţie"
                fifteenFeetString = "Continuați în această direcție timp de 15 metri de ușa de la intrare."
                elevatorString = "Ascensoare"
                thirtyFeetString = "Continuați în această direcție timp de 30 de metri de ușa de intrare."
                exitString = "Ieșire"
                tenFeetString = "Continuați în această direcție timp de 10 picioare. Vă rugăm să rețineți că există 3 scări în jos."
                restroomString = "Toalete"
                twentyFeetString = "Continuați în această direcție timp de 20 de picioare până ajungeți la capătul holului. Camera pentru femei este în dreapta, iar camera pentru domni este în stânga."


            }
            "ru-RU" -> {
                titleString = "Отель Hyatt, главный вход"
                descriptionString = "Привет и добро пожаловать. Обратите внимание на автоматическую раздвижную дверь. Вы находитесь на первом этаже из 15 этажей. На этом этаже находится стойка регистрации, бассейн со спа и тренажерным залом, столовая, рыбный ресторан и бизнес-зал. Не стесняйтесь обращаться к нам в любое время на стойке регистрации или по телефону с любыми вопросами или необходимой помощью. Желаем вам приятного отдыха. Вы можете использовать кнопку Around Me, чтобы больше узнать об окружающей вас среде. Вы также можете использовать кнопку вызова для помощи человеку."
                receptionString = "прием"
                fifteenFeetString = "Продолжайте движение в этом направлении на 15 футов от входной двери."
                elevatorString = "Лифты"
                thirtyFeetString = "Продолжайте движение в этом направлении на 30 футов от входной двери."
                exitString = "Выход"
                tenFeetString = "Продолжайте движение в этом направлении на 10 футов. Обратите внимание, что есть 3 лестницы вниз."
                restroomString = "Уборные"
                twentyFeetString = "Продолжайте движение в этом направлении на 20 футов, пока не дойдете до конца зала. Комната для женщин находится справа, а комната джентльменов находится слева."


            }
            "sk-SK" -> {
                titleString = "Hotel Hyatt, hlavný vchod"
                descriptionString = "Ahoj a Vitaj. Venujte pozornosť automatickým posuvným dverám. Nachádzate sa na prízemí z celkovo 15 poschodí. Na tomto poschodí nájdete recepciu, bazén s kúpeľmi a posilňovňou, jedáleň, rybiu reštauráciu a obchodný salónik. Ak máte akékoľvek otázky alebo potrebujete pomoc, neváhajte nás kontaktovať kedykoľvek na recepcii alebo telefonicky. Prajeme vám príjemný pobyt. Pomocou tlačidla Okolo mňa sa môžete dozvedieť viac o prostredí okolo vás. Môžete tiež použiť volacie tlačidlo pre ľudskú pomoc."
                receptionString = "Recepcia"
                fifteenFeetString = "Týmto smerom pokračujte 15 stôp od vstupných dverí."
                elevatorString = "Výťahy"
                thirtyFeetString = "Týmto smerom pokračujte 30 stôp od vstupných dverí."
                tenFeetString = "Týmto smerom pokračujte 10 stôp. Upozorňujeme, že dole vedú 3 schody."
                twentyFeetString = "Týmto smerom pokračujte 20 stôp, až kým sa nedostanete na koniec chodby. Dámska izba je napravo a pánska izba je naľavo."
                restroomString = "Toalety"
                exitString = "Východ"

            }
            "sv-SE" -> {
                titleString = "Hyatt hotell, huvudingång"
                descriptionString = "Hej och välkommen. Var uppmärksam på den automatiska skjutdörren. Du är på bottenvåningen av totalt 15 våningar. På denna våning hittar du receptionen, poolområdet med spa och gym, matsalen, fiskrestaurangen och businessloungen. Kontakta oss gärna när som helst i receptionen eller via telefon med frågor eller hjälp. Vi önskar er en trevlig vistelse. Du kan använda Around Me-knappen för att lära dig mer om miljön omkring dig. Du kan också använda samtalsknappen för mänsklig hjälp."
                tenFeetString = "Fortsätt i denna riktning i 10 fot. Observera att det finns tre trappor på väg ner."
                twentyFeetString = "Fortsätt i den här riktningen i 20 fot tills du når slutet av hallen. Damrummet ligger till höger och herrarummet till vänster."
                restroomString = "Toaletter"
                fifteenFeetString = "Fortsätt i denna riktning 15 meter från entrédörren."
                elevatorString = "Hissar"
                thirtyFeetString = "Fortsätt i denna riktning 30 meter från entrédörren."
                receptionString = "Reception"
                exitString = "Utgång"

            }
            "th-TH" -> {
               titleString = "โรงแรมไฮแอททางเข้าหลัก"
                descriptionString  = "สวัสดีและยินดีต้อนรับ. โปรดใส่ใจกับประตูบานเลื่อนอัตโนมัติ คุณอยู่ชั้นล่างจากทั้งหมด 15 ชั้น ชั้นนี้คุณจะพบกับแผนกต้อนรับบริเวณสระว่ายน้ำพร้อมสปาและห้องออกกำลังกายห้องอาหารร้านอาหารปลาและเลานจ์ธุรกิจ อย่าลังเลที่จะติดต่อเราได้ตลอดเวลาที่แผนกต้อนรับหรือทางโทรศัพท์หากมีคำถามหรือความช่วยเหลือที่จำเป็น เราขอให้คุณพักผ่อนอย่างมีความสุข คุณสามารถใช้ปุ่มรอบตัวฉันเพื่อเรียนรู้เพิ่มเติมเกี่ยวกับสิ่งแวดล้อมรอบตัวคุณ คุณยังสามารถใช้ปุ่มโทรเพื่อขอความช่วยเหลือจากมนุษย์"
                receptionString = "แผนกต้อนรับ"
                fifteenFeetString = "เดินต่อไปในทิศทางนี้ประมาณ 15 ฟุตจากประตูทางเข้า"
                elevatorString = "ลิฟต์"
                thirtyFeetString = "เดินต่อไปในทิศทางนี้ประมาณ 30 ฟุตจากประตูทางเข้า"
                exitString = "ออก"
                tenFeetString = "เดินต่อไปในทิศทางนี้เป็นระยะทาง 10 ฟุต โปรดทราบว่ามีบันได 3 ขั้นที่มุ่งหน้าลงไป"
                restroomString = "ห้องน้ำ"
                twentyFeetString = "เดินต่อไปในทิศทางนี้เป็นระยะทาง 20 ฟุตจนสุดห้องโถง ห้องสำหรับสุภาพสตรีอยู่ทางขวาและห้องสุภาพบุรุษอยู่ทางซ้าย"
            }
            "tr-TR" -> {
                titleString = "Hyatt oteli, ana giriş"
                descriptionString = "Merhaba ve hoşgeldin. Lütfen otomatik kayar kapıya dikkat edin. Toplam 15 katın zemin katındasınız. Bu katta resepsiyon, spa ve spor salonu içeren havuz alanı, yemek odası, balık restoranı ve iş salonu bulunmaktadır. Herhangi bir sorunuz veya gerekli yardım için resepsiyonda veya telefonla istediğiniz zaman bizimle iletişime geçmekten çekinmeyin. Keyifli bir konaklama dileriz. Etrafımdaki çevre hakkında daha fazla bilgi edinmek için Etrafımda düğmesini kullanabilirsiniz. İnsan yardımı için arama düğmesini de kullanabilirsiniz."
                receptionString = "Resepsiyon"
                fifteenFeetString = "Giriş kapısından itibaren bu yönde 15 fit devam edin."
                elevatorString = "Asansörler"
                thirtyFeetString = "Giriş kapısından itibaren 30 fit kadar bu yönde devam edin."
                exitString = "çıkış"
                tenFeetString = "Bu yönde 10 fit devam edin. Aşağıya doğru giden 3 merdiven olduğunu lütfen unutmayın."
                restroomString = "Tuvalet"
                twentyFeetString = "Salonun sonuna ulaşana kadar bu yönde 20 fit devam edin. Bayanlar tuvaleti sağda, beyler odası ise solda."


            }
            "zh-CN" -> {
                titleString = "凱悅酒店正門"
                // Only "zh-CN" selects these strings. Other Chinese codes such as "zh-TW" or
                // "zh-HK" are not listed and end in the else branch.
                descriptionString = "你好，歡迎光臨。 請注意自動平移門。 您位於一樓，共15樓。 在此樓層，您可以找到接待處，帶水療中心和健身房的泳池區，餐廳，魚餐廳和商務休息室。 如果需要任何問題或幫助，請隨時在接待處或通過電話與我們聯繫。 我們希望您逗留愉快。 您可以使用“圍繞我”按鈕來了解有關您周圍環境的更多信息。 您也可以使用“呼叫”按鈕尋求幫助。"
                receptionString = "接待處"
                fifteenFeetString = "沿這個方向從入口處繼續15英尺。"
                elevatorString = "電梯"
                thirtyFeetString = "沿這個方向繼續從入口門走30英尺。"
                // No exitString assignment in this branch either, so the result keeps the initial
                // exit label, the same value the ja-JP branch returns.
                tenFeetString = "沿這個方向繼續10英尺。 請注意，有3個樓梯朝下。"
                restroomString = "洗手間"
                twentyFeetString = "朝這個方向繼續20英尺，直到到達大廳盡頭。 女士間在右邊，紳士間在左邊。"

            }
            else -> {
                // Reached for any code that no branch above spells exactly, for example "en" or
                // "de-AT". println only writes the message to standard output, and execution
                // carries on: nothing is thrown, and the method still returns a SpotLocalization.
                println("Language not found")
                // Every variable is set to null here, the three vars included, so their initial
                // labels never reach an unmatched language. The seven vals need these assignments
                // anyway to pass the definite-assignment check, and the vars are nulled too so
                // every text in the else result is null.
                titleString = null
                descriptionString = null
                receptionString = null
                fifteenFeetString = null
                elevatorString =null
                thirtyFeetString = null
                exitString = null
                tenFeetString = null
                restroomString=null
                twentyFeetString = null
            }
        }

        // Arguments are positional, so their order must match the SpotLocalization parameter list
        // exactly. They run: two nulls, the language code, true, title, description, two fixed
        // literals, true, then four groups of label, text, null, null. Swapping two String?
        // arguments still compiles and silently moves text. The third argument reads element 0
        // again instead of reusing languageCode, so in the else case it still holds the unmatched
        // code while every text is null.
        return SpotLocalization(
            null,
            null,
            LocalStorage.userLanguagesListByOrder[0].code,
            true,
            titleString,
            descriptionString,
            "+15555550100",
            "https://help.hyatt.com/en.html",
            true,
            receptionString,
            fifteenFeetString,
            null,
            null,
            elevatorString,
            thirtyFeetString,
            null,
            null,
            exitString,
            tenFeetString,
            null,
            null,
            restroomString,
            twentyFeetString,
            null,
            null
        )
    }
}
