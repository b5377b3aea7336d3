/*
 * Supplies the Spanish text for the installer wizard's labels, progress messages and setup
 * descriptions, each under a short key. The _es suffix on the class name lets ResourceBundle pick
 * this class for Spanish locales. getContents hands the key-value table to ListResourceBundle,
 * which builds its lookup from it.
 */
package se.elnolia.sea.wizardbean;

import java.util.ListResourceBundle;

public class MyResources_es extends ListResourceBundle {

    /**
     * Each row pairs a key with its Spanish string. Values such as free and bmsdbold hold a {0}
     * placeholder that the caller fills in. The \n inside values like warnreboot splits the text
     * across lines. A later row with a duplicate key replaces an earlier one, and a null key or
     * value makes loading the bundle fail.
     */
    static final Object [][] contents = {
       {"help_idx","Creando Índice de Ayuda..."},
       {"bms_prop","Propiedades del Servidor BMS"},
       {"web_prop","Propiedades del Servicio Web BMS"},
       {"keep_prop","Mantener el antiguo archivo OAMServer.properties"},
       {"notebook","Instalación del ordenador portátil"},
       {"database","Base de datos"},
       {"msdedrive","Instalar en la Unidad:"},
       {"dbserver","Host del Servidor de la Base de datos:"},
       {"free","Espacio Libre en {0}: "},
       {"help_en","Archivos de Ayuda en Inglés"},
       {"help_de","Archivos de Ayuda en Alemán"},
       {"help_es","Archivos de Ayuda en Español"},
       {"help_others","Soporte de la ayuda multilingüe BEA"},
       {"typ_descr","Una instalación completa. Incluye MSDE y todos los archivos de ayuda."},
       {"cust_descr","Seleccione los componentes que cumplan con sus exigencias."},
       {"inst_msde","Instalando MSDE..."},
       {"start_msde","Iniciando MSDE..."},
       {"server_lang","Idioma del Servidor"},
       {"full","Completa"},
       {"bmsdbinst","Instalación de la base de datos para BMS"},
       {"usedbserver","Usar servidor de base de datos"},
       {"instmsde2000","Instalar MSDE 2000"},
       {"upgmsde2000","Actualizar a MSDE 2000"},
       {"suggest_new","Para una nueva instalación, si no dispone de un servidor de base de datos."},
       {"suggest_upg","Actualizar su MSDE 7.0 a MSDE 2000. Esto tardará unos minutos."},
       {"analysis","Análisis"},
       {"info","Información"},
       {"warnreboot","¡No reiniciar después de finalizar la instalación de la base de datos!\nHacerlo manualmente después de que se haya completado la instalación del BMS."},
       {"searchdb","Buscar una base de datos local"},
       {"searchdb2","Conectar con una base de datos en {0} ..."},
       {"nobmsfound","No se encontraron ajustes anteriores del BMS en el directorio de instalación."},
       {"bmsdbold","BMS usado {0} con anterioridad. Comprobando la base de datos..."},
       {"anafailed","El análisis ha fallado"},
       {"nodbfound","No se encontrón ninguna base de datos en ejecución.\nNo hay ninguna base de datos instalada o no se ha iniciado."},
       {"olddbfound","Está usando una versión antigua de MSDE/MSSQL.\nEs posible una actualización, pero no necesaria."},
       {"suggestion","Opción recomendada:"},
       {"suggmsde","Instalar MSDE 2000"},
       {"sugguse","Usar servidor de base de datos"}

    };

    /**
     * Returns the shared static array itself rather than a copy. ListResourceBundle reads it when
     * it first needs to look up a key.
     */
    public Object [] [] getContents() {
        return contents;
    }
}
